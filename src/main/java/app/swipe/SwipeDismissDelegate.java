/*
 * Accessibility command that dismisses a view in one step instead of a drag. perform checks that
 * the behavior allows dismissing the view, picks a horizontal direction from swipeDirection and
 * the layout direction, then shifts the view one full width that way and hides it.
 */
package app.swipe;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissDelegate implements AccessibilityViewCommand {

    public final SwipeDismissBehavior behavior;

    /**
     * The behavior's direction, which the behavior keeps package-private; set it to the value
     * given to {@link SwipeDismissBehavior#setSwipeDirection(int)}.
     */
    public int swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;

    public SwipeDismissDelegate(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    public SwipeDismissDelegate(SwipeDismissBehavior behavior, int swipeDirection) {
        this.behavior = behavior;
        this.swipeDirection = swipeDirection;
    }

    @Override
    public boolean perform(final View view, final AccessibilityViewCommand.CommandArguments viewEndAction) {

        if (!behavior.canSwipeDismissView(view)) {
            return false;
        }

        boolean isRtlDir = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // The view moves left when the swipe heads for the left edge: START_TO_END in
        // right-to-left layouts, or END_TO_START in left-to-right ones. ANY moves right. For
        // example, a 300 px view with END_TO_START in a left-to-right layout is offset by -300.
        boolean swipeStart = swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtlDir || swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtlDir;
        int dir = swipeStart ? -1 : 1;

        int width = view.getWidth();
        ViewCompat.offsetLeftAndRight(view, dir * width);
        view.setAlpha(0f);
        return true;
    }

}
