/* Stand-in for the unserved ValueProgress library: a bar showing a percentage, with only the members this app calls. */
package com.bitvale.valueprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

/**
 * A horizontal progress bar with its percentage written in the middle.
 */
public class ValueProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;

    /**
     * Creates the view in code.
     *
     * @param context the context
     */
    public ValueProgress(Context context) {
        this(context, null);
    }

    /**
     * Creates the view from a layout.
     *
     * @param context the context
     * @param attrs the layout attributes
     */
    public ValueProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        barPaint.setColor(Color.DKGRAY);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /**
     * Sets the percentage shown, clamped to 0..100.
     *
     * @param percent the percentage
     */
    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(100f, percent));
        setContentDescription(String.format(Locale.US, "%.0f%%", this.percent));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        canvas.drawRect(0, 0, getWidth() * percent / 100f, getHeight(), barPaint);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.format(Locale.US, "%.0f%%", percent), getWidth() / 2f, baseline, textPaint);
    }
}
