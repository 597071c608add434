/*
 * On every animation frame, copies the animator's animated fraction into the StepView's W field
 * and invalidates the view, so each frame redraws with the new value.
 */
package app.ui.stepview;

import android.animation.ValueAnimator;

import com.shuhart.stepview.StepView;

public class StepViewAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final StepView stepView;

    public StepViewAnimationUpdater(StepView stepView) {
        this.stepView = stepView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        stepView.W = animation.getAnimatedFraction();
        stepView.invalidate();
    }
}
