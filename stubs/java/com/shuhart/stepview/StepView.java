/* Stand-in for the unserved StepView library: a small step indicator with only the fields this app touches. */
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of step circles joined by a line. The steps up to the current one are filled; while a
 * step change is animating, the line toward the next step grows with the animated fraction.
 */
public class StepView extends View {

    /** State value meaning no animation is running. */
    private static final int IDLE = 1;
    private static final int STEP_COUNT = 3;

    /** Animated fraction (0 to 1) of the running step change. */
    public float W;
    /** Animation state; 1 means idle. */
    public int s = IDLE;
    /** The current step, counted from 0. */
    public int q;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Creates the view in code.
     *
     * @param context the context
     */
    public StepView(Context context) {
        this(context, null);
    }

    /**
     * Creates the view from a layout.
     *
     * @param context the context
     * @param attrs the layout attributes
     */
    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) STEP_COUNT;
        float y = getHeight() / 2f;
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i + 1 < STEP_COUNT; i++) {
            float x = step * i + step / 2f;
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(x, y, x + step, y, paint);
            float done = i < q ? 1f : (i == q && s != IDLE ? W : 0f);
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(x, y, x + step * done, y, paint);
        }
        for (int i = 0; i < STEP_COUNT; i++) {
            paint.setColor(i <= q ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(step * i + step / 2f, y, radius, paint);
        }
    }
}
