/*
 * Callback that reports which side's compound drawable of a text field was touched.
 */
package market.neel.app.ui.widget;

public interface DrawableClickListener {
    enum DrawableSide {TOP, BOTTOM, LEFT, RIGHT}

    void onDrawableClick(DrawableSide target);
}
