/*
 * When an animation ends, writes 1 to the StepView's s field and the target step to its q field,
 * then invalidates the view. The fields are set before invalidate so the redraw sees both values.
 */
package app.ui.stepview;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;

import com.shuhart.stepview.StepView;

public class StepViewAnimationEndListener extends AnimatorListenerAdapter {

    public final StepView stepView;
    public final int targetStep;

    public StepViewAnimationEndListener(StepView stepView, int targetStep) {
        this.stepView = stepView;
        this.targetStep = targetStep;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        stepView.s = 1;
        stepView.q = targetStep;
        stepView.invalidate();
    }
}
