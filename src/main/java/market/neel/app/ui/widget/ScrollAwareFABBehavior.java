/*
 * Coordinator behavior that slides a floating action button off screen while content scrolls down
 * and brings it back when it scrolls up. onStartNestedScroll admits only vertical nested scrolls.
 * onNestedScroll then compares the consumed vertical distance with a small threshold, flips an
 * instance flag and the static flag, and animates the button.
 */
package market.neel.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior{
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    /**
     * This flag is static and mirrors the visible state of the button that changed last.
     */
    public static boolean fabVisible = true;
    /**
     * Per-behavior state that keeps each direction's animation from restarting on every scroll
     * callback.
     */
    private boolean visible = true;
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Only a purely vertical scroll is accepted; a mask that also includes the horizontal axis
        // does not equal this value.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        FloatingActionButton fab = child;
        // slide the button out while scrolling down, back in while scrolling up
        if (dyConsumed > 3 && visible) {
            // Consumed deltas of 3 px or less in either direction change nothing.
            visible = false;
            fabVisible = false;
            // The cast relies on the button's layout params being CoordinatorLayout's. Hiding
            // moves the button down by its height plus its bottom margin, and 90 px to the right.
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
            fab.animate().translationY(fab.getHeight() + lp.bottomMargin).translationX(90).setInterpolator(new LinearOutSlowInInterpolator()).start();
        } else if(dyConsumed < -3  && !visible){
            visible = true;
            fabVisible = true;
            fab.animate().translationY(0).translationX(0).setInterpolator(new LinearOutSlowInInterpolator()).start();
        }
    }
}
