package tooltip;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a horizontally centred tooltip inside its root layout.
 */
public final class TooltipPositioner {

    private TooltipPositioner() {
    }

    /**
     * Moves point.x so the tip stays between the root's padded edges. A tip wider than the root is
     * narrowed to the root's inner width and placed at its left edge.
     */
    public static void keepInsideRoot(View tipView, ViewGroup root, Point point, ViewBounds rootBounds) {
        int rootWidth = root.getWidth() - root.getPaddingLeft() - root.getPaddingRight();
        int minX = rootBounds.left + root.getPaddingLeft();
        int maxRight = rootBounds.right - root.getPaddingRight();
        if (tipView.getMeasuredWidth() > rootWidth) {
            point.x = minX;
            ViewGroup.LayoutParams params = tipView.getLayoutParams();
            params.width = rootWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tipView.setLayoutParams(params);
            tipView.measure(View.MeasureSpec.makeMeasureSpec(rootWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        } else if (point.x < minX) {
            point.x = minX;
        } else if (point.x + tipView.getMeasuredWidth() > maxRight) {
            point.x = maxRight - tipView.getMeasuredWidth();
        }
    }
}
