package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * Moves a tab layout's selection indicator between two tabs. Material keeps its own class of this
 * name package-private, so subclasses such as SineTabIndicatorInterpolator extend this one.
 */
public class TabIndicatorInterpolator {

    /**
     * The indicator spans the whole tab view; a missing tab gives empty bounds.
     */
    public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /**
     * Moves both edges of the indicator linearly from the start tab to the end tab as fraction
     * goes from 0 to 1, keeping its top and bottom.
     */
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator) {
        RectF startBounds = calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endBounds = calculateIndicatorWidthForTab(tabLayout, endTitle);
        indicator.setBounds(
                AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, fraction),
                indicator.getBounds().top,
                AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, fraction),
                indicator.getBounds().bottom);
    }
}
