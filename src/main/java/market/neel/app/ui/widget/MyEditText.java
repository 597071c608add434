/*
 * Extends the AppCompat text field so that taps on its compound drawables are reported to a
 * DrawableClickListener. setCompoundDrawables records each non-null drawable by side, and
 * setDrawableClickListener stores the receiver. onTouchEvent hit-tests every ACTION_DOWN against
 * the recorded drawables in the order bottom, top, left, right. Bottom and top hits notify the
 * listener and still let the field handle the touch. Left and right hits, when a listener is
 * present, are turned into a cancel so the field does not get that press.
 */
package market.neel.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
    /**
     * Receives drawable taps. When it is null, hits are ignored, and left or right touches fall
     * through to normal handling.
     */
    public DrawableClickListener drawableClickListener;
    public Drawable drawableRight;
    public Drawable drawableLeft;
    public Drawable drawableTop;
    public Drawable drawableBottom;
    /**
     * Coordinates of the most recent ACTION_DOWN, truncated to whole pixels.
     */
    public int touchX;
    public int touchY;


    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void finalize() throws Throwable {
        drawableRight = null;
        drawableBottom = null;
        drawableLeft = null;
        drawableTop = null;
        super.finalize();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press is hit-tested; moves and releases go straight to the text field.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();

            // Bottom and top bounds are compared with the raw view coordinates. A hit notifies the
            // listener but still passes the touch on to super.
            if (drawableBottom != null && drawableBottom.getBounds().contains(touchX, touchY)) {
                if (drawableClickListener !=null)
                    drawableClickListener.onDrawableClick(DrawableClickListener.DrawableSide.BOTTOM);
                return super.onTouchEvent(event);
            }

            if (drawableTop != null && drawableTop.getBounds().contains(touchX, touchY)) {
                if (drawableClickListener !=null)
                    drawableClickListener.onDrawableClick(DrawableClickListener.DrawableSide.TOP);
                return super.onTouchEvent(event);
            }

            if (drawableLeft != null) {
                Rect r = drawableLeft.getBounds();

                // Converts 13 dp to pixels, rounded to the nearest whole pixel: at density 2.0
                // this is (int)(26 + 0.5) = 26.
                final float scale = getResources().getDisplayMetrics().density;
                int pixels = (int) (13 * scale + 0.5f);

                int x, y;
                x = touchX;
                y = touchY;

                // A touch outside the bounds is shifted up and left by that margin, each axis only
                // if it stays positive, and y is then set to x when x is smaller. For example,
                // (40, 60) with a margin of 26 becomes (14, 34) and then (14, 14).
                if (!r.contains(touchX, touchY)) {
                    x = ((touchX - pixels) > 0) ? touchX - pixels  : touchX;
                    y = (touchY - pixels) > 0 ? touchY - pixels : touchY;
                    if (x < y) {
                        y = x;
                    }
                }

                if(r.contains(x, y)) {
                    if (drawableClickListener !=null) {
                        drawableClickListener.onDrawableClick(DrawableClickListener.DrawableSide.LEFT);
                        // The down event is rewritten as a cancel and false is returned, so super
                        // never handles this press.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        return false;
                    }
                }
            }


            if (drawableRight != null) {
                Rect r = drawableRight.getBounds();

                int x, y;
                // The touch becomes a distance from the right edge less 13 px, and y moves up 13
                // px. With width 500 and touch (480, 30), the tested point is (500 - 493, 17) =
                // (7, 17). A non-positive x gets the 13 back, and a non-positive y reverts to the
                // raw touchY.
                x = touchX + 13;
                y = touchY - 13;

                x = getWidth() - x;

                if(r.contains(
                        x <= 0 ? x + 13 : x,
                        y <= 0 ? touchY : y)) {
                    if (drawableClickListener !=null) {
                        drawableClickListener.onDrawableClick(DrawableClickListener.DrawableSide.RIGHT);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        return false;
                    }
                }
                // When a right drawable is recorded, every press that is not a handled right-side
                // hit ends here with default handling.
                return super.onTouchEvent(event);
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // A null argument leaves the stored drawable for that side unchanged, while super still
        // receives every argument as given.
        if (left != null) {
            drawableLeft = left;
        }
        if (right != null) {
            drawableRight = right;
        }
        if (top != null) {
            drawableTop = top;
        }
        if (bottom != null) {
            drawableBottom = bottom;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setDrawableClickListener( DrawableClickListener listener )
    {
        this.drawableClickListener = listener;
    }

}
