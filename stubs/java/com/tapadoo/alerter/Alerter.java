/*
 * Stand-in for the unserved Alerter library: builds and shows a banner at the top of an activity.
 * The app reaches it only through minified names, so its members carry those names.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * Builder for one alert: {@link #a(Activity)} creates it, {@link #b(int)} sets the background
 * colour, {@link #c(int)} and {@link #d(int)} the enter and exit animations, and {@link #e()}
 * shows it, replacing an alert the activity already shows.
 */
public final class Alerter {

    /** The banner being built; null when there was no activity. */
    public Alert a;

    private final Activity activity;
    private int enterAnimation;
    private int exitAnimation;

    private Alerter(Activity activity) {
        this.activity = activity;
        this.a = activity == null ? null : new Alert(activity);
    }

    /**
     * Starts an alert for the given activity.
     *
     * @param activity the activity to show it in
     * @return the builder
     */
    public static Alerter a(Activity activity) {
        return new Alerter(activity);
    }

    /**
     * Sets the background colour.
     *
     * @param colorResId a colour resource
     * @return this builder
     */
    public Alerter b(int colorResId) {
        if (a != null) {
            a.setAlertBackgroundColor(ContextCompat.getColor(activity, colorResId));
        }
        return this;
    }

    /**
     * Sets the animation played when the alert appears.
     *
     * @param animationResId an animation resource
     * @return this builder
     */
    public Alerter c(int animationResId) {
        enterAnimation = animationResId;
        return this;
    }

    /**
     * Sets the animation played when the alert goes.
     *
     * @param animationResId an animation resource
     * @return this builder
     */
    public Alerter d(int animationResId) {
        exitAnimation = animationResId;
        return this;
    }

    /**
     * Shows the alert at the top of the activity's window. Call it on the main thread.
     *
     * @return the banner shown, or null when there was no activity
     */
    public Alert e() {
        if (activity == null || a == null || activity.isFinishing()) {
            return a;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof Alert) {
                ((Alert) decor.getChildAt(i)).removeNow();
            }
        }
        decor.addView(a, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        a.show(enterAnimation, exitAnimation);
        return a;
    }
}
