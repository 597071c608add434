/*
 * Custom view that draws a horizontal bar filled to a percentage, with a label at each end. The
 * constructor reads thickness, colours, text sizes and labels from styled attributes and builds
 * four paints. onMeasure sizes the view from the label widths and the larger of font spacing and
 * bar thickness. onDraw paints the base bar, then the fill, then both labels over them. Setters
 * update the field and its paint and then invalidate; most also request layout.
 */
package market.neel.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import market.neel.app.R;

import app.di2.StyleableAttrs;

public class ValueBar extends View {

    /**
     * The bar extends 1.5 times this value above and below the bar center, so 4 px gives a 12 px
     * tall bar.
     */
    public int barThickness;
    public int leftValueTextSize;
    public int rightValueTextSize;
    public int fillColor;
    public int baseColor;
    public int rightValueTextColor;
    public int leftValueTextColor;
    public String rightValue;
    public String leftValue;
    /**
     * Fill amount on a 0 to 100 scale; setValue writes it directly, so 50 fills half the width.
     */
    public float fillPercent;
    /**
     * When true, the fill grows from the right edge instead of the left.
     */
    public boolean rightToLeft;
    /**
     * Last value passed to setValue; onDraw reads fillPercent, not this field.
     */
    public float value = 0.0f;

    public TextPaint rightTextPaint;
    public TextPaint leftTextPaint;
    public Paint fillPaint;
    public Paint basePaint;

    public ValueBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSaveEnabled(true);
        rightToLeft = false;
        // Each integer index below selects the attribute at that position in the
        // StyleableAttrs.progressValue array, and the second argument is returned when the
        // attribute is absent.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                StyleableAttrs.progressValue,
                0, 0);

        barThickness = a.getDimensionPixelSize(0, 0);
        baseColor = a.getColor(1, Color.BLACK);
        fillColor = a.getInt(2, Color.BLACK);
        rightValueTextSize = a.getDimensionPixelSize(9, 0);
        rightValueTextColor = a.getColor(8, Color.BLACK);
        rightValue = a.getString(7);
        leftValueTextSize = a.getDimensionPixelSize(6, 0);
        leftValueTextColor = a.getColor(5, Color.BLACK);
        leftValue = a.getString(4);
        fillPercent = a.getFloat(10, 0.0f);
        rightToLeft = a.getBoolean(3, false);
        a.recycle();

        rightTextPaint = new TextPaint();
        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setTextSize(rightValueTextSize);
        rightTextPaint.setStyle(Paint.Style.FILL);
        rightTextPaint.setColor(rightValueTextColor);
        // Right alignment makes the draw x the right end of the text, so the right label grows
        // leftward from the padding edge.
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);
        rightTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.sans));
        rightTextPaint.setLinearText(true);

        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setColor(baseColor);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);

        leftTextPaint = new TextPaint();
        leftTextPaint.setAntiAlias(true);
        leftTextPaint.setTextSize(leftValueTextSize);
        leftTextPaint.setStyle(Paint.Style.FILL);
        leftTextPaint.setColor(leftValueTextColor);
        leftTextPaint.setTextAlign(Paint.Align.LEFT);
        leftTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.sans));
        leftTextPaint.setLinearText(true);

    }

    /**
     * The padded height is halved and offset by the top padding, then pushed down by a tenth of
     * the view height. For height 100 with 10 px padding at top and bottom, it returns 10 + 40 +
     * 10 = 60.
     */
    private float getBarCenter(){
        Rect rightTextBound = new Rect();
        float textYpadding = (getHeight() - getPaddingTop() - getPaddingBottom() - rightTextBound.height())/2.0f;
        return getPaddingTop() + rightTextBound.height() +textYpadding+ (getHeight() * .1f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(rightToLeft) {
            Rect barBounds = new Rect();
            // The bar spans the full view width and ignores horizontal padding.
            barBounds.right = getWidth();
            RectF barBG = new RectF(barBounds.left, getBarCenter() - (barThickness * 1.5f), barBounds.right, getBarCenter() + (barThickness * 1.5f));
            canvas.drawRect(barBG, basePaint);

            // A right-to-left fill starts at the unfilled share of the width. With width 400 and
            // 25 percent, fillLeft = 0.75 × 400 = 300, so 300 to 400 is filled.
            float fillLeft = ((100.0f - fillPercent) / 100.0f) * barBounds.right;
            RectF barFill = new RectF(fillLeft, getBarCenter() - (barThickness * 1.5f), barBounds.right, getBarCenter() + (barThickness * 1.5f));
            canvas.drawRect(barFill, fillPaint);
        }else {
            Rect barBounds = new Rect();
            barBounds.left = 0;
            barBounds.right = getWidth();
            RectF barBG = new RectF(barBounds.left, getBarCenter() - (barThickness * 1.5f), barBounds.right, getBarCenter() + (barThickness * 1.5f));
            canvas.drawRect(barBG, basePaint);

            // A left-to-right fill ends at the filled share: 25 percent of 400 px gives fillRight
            // = 100.
            float fillRight = (fillPercent / 100.0f) * barBounds.right;
            RectF barFill = new RectF(barBounds.left, getBarCenter() - (barThickness * 1.5f), fillRight, getBarCenter() + (barThickness * 1.5f));
            canvas.drawRect(barFill, fillPaint);
        }
        float leftTextX = 0 + getPaddingLeft();
        // Both labels use the bar center as their baseline and are drawn after the bar, so they
        // sit on top of it.
        float leftTextY = (getBarCenter() );
        // The left label is cut with an ellipsis to half the width minus 20 px; the right label
        // gets a full half.
        int leftTextWidth = getWidth() / 2 - 20;

        //Ellipsis support for text
        CharSequence leftText = TextUtils.ellipsize(leftValue, leftTextPaint, leftTextWidth, TextUtils.TruncateAt.END);

        canvas.drawText(leftText, 0, leftText.length(), leftTextX, leftTextY, leftTextPaint);

        float rightTextX = getWidth() - getPaddingRight();
        float rightTextY = (getBarCenter() );
        int rightTextWidth = getWidth() / 2;

        //Ellipsis support for text
        CharSequence rightText = TextUtils.ellipsize(rightValue, rightTextPaint, rightTextWidth, TextUtils.TruncateAt.END);

        canvas.drawText(rightText, 0, rightText.length(), rightTextX, rightTextY, rightTextPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Rect leftTextBound = new Rect();
        // Both labels must be non-null here, because their lengths are read to measure them.
        leftTextPaint.getTextBounds(leftValue, 0, leftValue.length(), leftTextBound);

        // Required width is both labels' widths plus horizontal padding, which resolveSizeAndState
        // then fits to the parent's spec.
        int requiredWidth = leftTextBound.width() + getPaddingLeft() + getPaddingRight();

        Rect rightTextBound = new Rect();
        rightTextPaint.getTextBounds(rightValue, 0, rightValue.length(), rightTextBound);
        requiredWidth += rightTextBound.width();

        int actualWidth = resolveSizeAndState(requiredWidth , widthMeasureSpec, 0);
        float requiredHeight = getPaddingTop() + getPaddingBottom();
        float requiredTextHeight = rightTextPaint.getFontSpacing();
        // Height is vertical padding plus the right label's font spacing or barThickness,
        // whichever is larger.
        requiredHeight += Math.max(requiredTextHeight, barThickness);
        int actualHeight = resolveSizeAndState((int)requiredHeight, heightMeasureSpec, 0);
        setMeasuredDimension(actualWidth, actualHeight);
    }


    public String getLeftValue() {
        return leftValue;
    }

    public void setLeftValue(String s) {
        leftValue = s;
        invalidate();
        requestLayout();
    }

    public void setLeftValueTextColor( int c ) {
        leftValueTextColor = c;
        leftTextPaint.setColor( c );
        invalidate();
        requestLayout();
    }

    public String getRightValue() {
        return rightValue;
    }

    public void setRightValue(String s) {
        rightValue = s;
        invalidate();
        requestLayout();
    }

    public void setRightValueTextColor( int c ) {
        rightValueTextColor = c;
        rightTextPaint.setColor( c );
        invalidate();
        requestLayout();
    }

    public void setValue( float v ) {
        value = v;
        float f;
        f = v;
        // The value is used as the fill percentage unchanged, so 40 fills 40 percent of the width.
        fillPercent = f;
        invalidate();
        requestLayout();
    }

    public float getValue() {
        return value;
    }

    public int getFillColor(){
        return fillColor;
    }

    /**
     * Only the paint colour changes, so a redraw is enough and no layout pass is requested.
     */
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public int getBaseColor() {
        return baseColor;
    }

    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
        basePaint.setColor(baseColor);
        invalidate();
    }

    public void setRightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
        invalidate();
        requestLayout();
    }

}
