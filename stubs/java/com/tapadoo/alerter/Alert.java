/* Stand-in for the unserved Alerter library: the banner view an alert shows, with only the members this app calls. */
package com.tapadoo.alerter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

/**
 * A banner with an icon and a text on a coloured background. {@link Alerter} adds it to the top
 * of an activity's window; it removes itself when its duration has passed or when tapped.
 */
public class Alert extends FrameLayout {

    private static final long DEFAULT_DURATION = 3000L;

    private final LinearLayout content;
    private final ImageView icon;
    private final TextView text;
    private long duration = DEFAULT_DURATION;
    private int exitAnimation;
    private final Runnable hideRunnable = this::hide;

    /**
     * Creates an empty banner.
     *
     * @param context the activity showing it
     */
    public Alert(Context context) {
        super(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        icon.setVisibility(GONE);
        text = new TextView(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd(padding / 2);
        content.addView(icon, iconParams);
        content.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
        setOnClickListener(v -> hide());
    }

    /**
     * Sets the text's style.
     *
     * @param textAppearance a text appearance style resource
     */
    public void setTextAppearance(int textAppearance) {
        TextViewCompat.setTextAppearance(text, textAppearance);
    }

    /**
     * Sets the text's typeface.
     *
     * @param typeface the typeface
     */
    public void setTextTypeface(Typeface typeface) {
        text.setTypeface(typeface);
    }

    /**
     * Sets the message.
     *
     * @param message the message
     */
    public void setText(String message) {
        text.setText(message);
    }

    /**
     * Sets how the icon and text are placed in the banner.
     *
     * @param contentGravity a {@link Gravity} value
     */
    public void setContentGravity(int contentGravity) {
        content.setGravity(contentGravity);
        text.setGravity(contentGravity);
    }

    /**
     * Sets how long the banner stays before it hides itself.
     *
     * @param millis the duration in milliseconds
     */
    public void setDuration$alerter_release(long millis) {
        this.duration = millis;
    }

    /**
     * Shows the given drawable (or colour) resource as the icon.
     *
     * @param iconId a drawable or colour resource
     */
    public void setIcon(int iconId) {
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), iconId));
        icon.setVisibility(VISIBLE);
    }

    /**
     * Tints the icon.
     *
     * @param color the colour applied over the icon
     */
    public void setIconColorFilter(int color) {
        icon.setColorFilter(color);
    }

    /** Plays the enter animation and schedules hiding. */
    void show(int enterAnimation, int exitAnimation) {
        this.exitAnimation = exitAnimation;
        if (enterAnimation != 0) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), enterAnimation));
        }
        postDelayed(hideRunnable, duration);
    }

    /** Plays the exit animation, then removes the banner from its parent. */
    void hide() {
        removeCallbacks(hideRunnable);
        if (getParent() == null) {
            return;
        }
        if (exitAnimation == 0) {
            removeNow();
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), exitAnimation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                post(Alert.this::removeNow);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        startAnimation(animation);
    }

    /** Removes the banner from its parent at once. */
    void removeNow() {
        removeCallbacks(hideRunnable);
        clearAnimation();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Applies the background colour. */
    void setAlertBackgroundColor(int color) {
        content.setBackgroundColor(color);
    }
}
