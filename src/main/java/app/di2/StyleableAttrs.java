package app.di2;

import market.neel.app.R;

/**
 * Each entry's position is its index, so reordering an array shifts every index read from it.
 * The arrays are the styleables of res/values/attrs.xml: StepProgressBar, ValueBar, ViewTooltip.
 */
public final class StyleableAttrs {
    public static final int[] steps = R.styleable.StepProgressBar;
    public static final int[] progressValue = R.styleable.ValueBar;
    public static final int[] tooltip = R.styleable.ViewTooltip;
}
