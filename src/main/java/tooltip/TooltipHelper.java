package tooltip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the tooltips currently shown, one per anchor view id, and removes them again.
 */
public class TooltipHelper {

    /**
     * Shown tips keyed by the id of their anchor; each tip carries that id as its tag.
     */
    public Map<Integer, View> tips = new HashMap<>();

    /**
     * Length of the show and dismiss animations, in milliseconds.
     */
    public long animationDuration = 400;

    /**
     * Dismisses the tip shown for this anchor, if there is one.
     */
    public boolean findAndDismiss(View anchor) {
        View tip = tips.get(anchor.getId());
        return tip != null && dismiss(tip, false);
    }

    /**
     * Fades the tip out and removes it from its parent. byUser tells a tap from a timed dismissal.
     */
    public boolean dismiss(final View tip, boolean byUser) {
        if (tip == null || tip.getVisibility() != View.VISIBLE) {
            return false;
        }
        tips.remove((Integer) tip.getTag());
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tip,
                PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F),
                PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.0F),
                PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.0F));
        animator.setDuration(animationDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tip.setVisibility(View.GONE);
                if (tip.getParent() instanceof ViewGroup) {
                    ((ViewGroup) tip.getParent()).removeView(tip);
                }
            }
        });
        animator.start();
        return true;
    }
}
