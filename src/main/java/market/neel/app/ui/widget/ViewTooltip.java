/*
 * Composite tooltip that shows an icon beside a message, both configured from XML. The constructor
 * inflates its layout into this view, then reads the icon, message, text colour and text size from
 * styled attributes and applies them. setTvString later replaces only the message.
 */
package market.neel.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import market.neel.app.R;

import app.di2.StyleableAttrs;

public class ViewTooltip extends ConstraintLayout {
    /**
     * Message view, kept so its text can change after construction.
     */
    public TextView tv;

    public ViewTooltip(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_tooltip, this);
        ImageView img = view.findViewById(R.id.img);
        tv = view.findViewById(R.id.tv);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.tooltip, 0,0);
        int imgId = a.getResourceId(0, R.drawable.ic_market_high_img);
        // The 12 sp fallback is converted to pixels using the display metrics. The size is
        // therefore applied below with COMPLEX_UNIT_PX so it is not scaled twice.
        int textSize = a.getDimensionPixelSize(3,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        int textColor = a.getColor(2, Color.BLACK);
        String message = a.getString(1);
        a.recycle();
        img.setImageResource(imgId);
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setText(message);
    }

    /**
     * Sets tv string.
     *
     * @param s the s
     */
    public void setTvString(String s) {
        tv.setText(s);
    }
}
