/* Stand-in for the unserved pinlockview library: a row of dots showing how many digits are entered. */
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per PIN digit; the dots of the digits entered so far are filled. {@link PinLockView}
 * updates it once attached.
 */
public class IndicatorDots extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pinLength = PinLockView.DEFAULT_PIN_LENGTH;
    private int filled;

    /**
     * Creates the view in code.
     *
     * @param context the context
     */
    public IndicatorDots(Context context) {
        this(context, null);
    }

    /**
     * Creates the view from a layout.
     *
     * @param context the context
     * @param attrs the layout attributes
     */
    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Sets how many dots there are and how many are filled. */
    void update(int length, int count) {
        pinLength = length;
        filled = count;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (pinLength * 24 * density);
        int height = (int) (24 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) pinLength;
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < pinLength; i++) {
            paint.setStyle(i < filled ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
