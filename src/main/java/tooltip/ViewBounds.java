package tooltip;

import android.view.View;

/**
 * A view's rectangle on screen, taken when the object is built.
 */
public class ViewBounds {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public ViewBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        left = location[0];
        right = left + view.getWidth();
        top = location[1];
        bottom = top + view.getHeight();
    }
}
