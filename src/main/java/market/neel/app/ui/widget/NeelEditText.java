/*
 * Material text-input field that reports taps on its compound drawables to a
 * DrawableClickListener. Drawables reach the hit test through setCompoundDrawables, which records
 * each non-null side, and the listener arrives through setDrawableClickListener. onTouchEvent
 * checks each ACTION_DOWN against the bottom, top, left and then right bounds. Bottom and top hits
 * notify the listener but keep default handling. Left and right hits with a listener present are
 * cancelled and never reach the underlying field.
 */
package market.neel.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.textfield.TextInputEditText;

public class NeelEditText extends TextInputEditText {
    /**
     * Receives drawable taps. Without it, left and right hits are not consumed and default
     * handling runs.
     */
    public DrawableClickListener drawableClickListener;
    public Drawable drawableRight;
    public Drawable drawableLeft;
    public Drawable drawableTop;
    public Drawable drawableBottom;
    /**
     * Last press position in view pixels, overwritten on each ACTION_DOWN.
     */
    public int touchX;
    public int touchY;


    public NeelEditText(Context context, AttributeSet attrs) {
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
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();

            // Tested first and in raw view coordinates, so where bounds overlap, the bottom
            // drawable takes precedence over the other sides.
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

                // A 13 dp margin rounded to pixels, used only when the raw touch misses the left
                // bounds. At density 3.0 it is (int)(39.5) = 39.
                final float scale = getResources().getDisplayMetrics().density;
                int pixels = (int) (13 * scale + 0.5f);

                int x, y;
                x = touchX;
                y = touchY;

                // A missed touch is nudged up and left by the margin where that stays positive,
                // then y takes x if x is smaller. For example, (50, 80) with margin 39 gives (11,
                // 41) and then (11, 11).
                if (!r.contains(touchX, touchY)) {
                    x = ((touchX - pixels) > 0) ? touchX - pixels : touchX;
                    y = (touchY - pixels) > 0 ? touchY - pixels : touchY;
                    if (x < y) {
                        y = x;
                    }
                }

                if(r.contains(x, y)) {
                    if (drawableClickListener !=null) {
                        drawableClickListener.onDrawableClick(DrawableClickListener.DrawableSide.LEFT);
                        // Rewriting the action to cancel and returning false keeps this press away
                        // from super.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        return false;
                    }
                }
            }


            if (drawableRight != null) {
                Rect r = drawableRight.getBounds();

                final float scale = getResources().getDisplayMetrics().density;
                // The right-side margin is 50 dp here: at density 2.0 it is (int)(100.5) = 100 px.
                int pixels = (int) (50 * scale + 0.5f);
                int x, y;

                x = touchX + pixels;
                y = touchY - pixels;

                // x becomes the distance from the right edge less the margin. With width 500 and
                // touch (480, 130), x = 500 - 580 = -80. That is non-positive, so the tested x is
                // -80 + 100 = 20, while y = 30 stays positive and is kept.
                x = getWidth() - x;

                if(r.contains(
                        x <= 0 ? x + pixels : x,
                        y <= 0 ? touchY : y)) {
                    if (drawableClickListener !=null) {
                        drawableClickListener.onDrawableClick(DrawableClickListener.DrawableSide.RIGHT);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        return false;
                    }
                }
                // When a right drawable is recorded, every unhandled press finishes here and never
                // reaches the final return.
                return super.onTouchEvent(event);
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // A null side keeps the drawable recorded earlier, while super still receives the nulls.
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
