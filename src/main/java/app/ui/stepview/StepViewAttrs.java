/*
 * Holds 25 attribute ids in a fixed order. When an array like this is passed to
 * obtainStyledAttributes, each value's index in the resulting TypedArray is its position here, so
 * reordering entries changes which index every attribute is read from.
 */
package app.ui.stepview;

public final class StepViewAttrs {
    // Attribute ids of the StepView styleable
    public static final int[] attrs = {
            2130969634,
            2130969635,
            2130969636,
            2130969637,
            2130969638,
            2130969639,
            2130969640,
            2130969641,
            2130969642,
            2130969643,
            2130969644,
            2130969645,
            2130969646,
            2130969647,
            2130969648,
            2130969649,
            2130969650,
            2130969651,
            2130969652,
            2130969653,
            2130969654,
            2130969655,
            2130969656,
            2130969657,
            2130969658
    };
}
