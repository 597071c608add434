/*
 * Animates a TabLayout indicator between two tabs, with its two edges moving at different speeds.
 * For each scroll fraction it interpolates the left and right edges from the start tab's bounds to
 * the end tab's, and keeps the drawable's current top and bottom.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import app.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public class SineTabIndicatorInterpolator extends TabIndicatorInterpolator {

    @Override
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator) {
        RectF startBounds = calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endBounds = calculateIndicatorWidthForTab(tabLayout, endTitle);
        float startFraction = 0;
        float endFraction = 0;
        // Moving right, the left edge trails on 1 - cos(fraction·π/2) and the right edge leads on
        // sin(fraction·π/2); moving left swaps them. At 0.5 the leading edge is 0.707 of the way
        // and the trailing edge 0.293, so the indicator stretches midway. Both curves reach 0 and
        // 1 at the ends, so the indicator settles exactly on each tab.
        if(startBounds.left < endBounds.left) {

            startFraction = easeOutSine(fraction);
            endFraction = (float) Math.sin((fraction * Math.PI) / 2);
        } else {
            startFraction = (float) Math.sin((fraction * Math.PI) / 2);
            endFraction = easeOutSine(fraction);
        }
        indicator.setBounds(
                AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, startFraction),
                indicator.getBounds().top,
                AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, endFraction),
                indicator.getBounds().bottom);
    }

    public static float easeOutSine(float input) {
        return (float) (1 - Math.cos((input * Math.PI) / 2));
    }
}
