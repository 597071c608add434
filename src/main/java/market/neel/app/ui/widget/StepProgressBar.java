/*
 * Shows a four-step progress indicator in which the leading steps are marked as reached. The
 * constructor inflates the step layout into this view, reads the current step from the styled
 * attributes, and colours each step's circle and title once. Assigning currentStep afterwards
 * restyles nothing.
 */
package market.neel.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import market.neel.app.R;

import app.di2.StyleableAttrs;

public class StepProgressBar extends ConstraintLayout {

    /**
     * 1-based count of reached steps, read from index 0 of StyleableAttrs.steps and defaulting to
     * 1.
     */
    public int currentStep;

    /**
     * Instantiates a new Step progress bar.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public StepProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.step_progress_layout, this);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.steps, 0,0);
        currentStep = a.getInteger(0, 1);
        // The typed array is recycled right after its single read, before any view lookups.
        a.recycle();

        TextView stepOneText = view.findViewById(R.id.tvStep1);
        TextView stepTwoText = view.findViewById(R.id.tvStep2);
        TextView stepThreeText = view.findViewById(R.id.tvStep3);
        TextView stepFourText = view.findViewById(R.id.tvStep4);

        TextView stepOneName = view.findViewById(R.id.tvStep1Title);
        TextView stepTwoName = view.findViewById(R.id.tvStep2Title);
        TextView stepThreeName = view.findViewById(R.id.tvStep3Title);
        TextView stepFourName = view.findViewById(R.id.tvStep4Title);

        // Parallel arrays, so index i pairs a step's circle with its title.
        TextView stepCircles[] = {stepOneText, stepTwoText, stepThreeText, stepFourText};
        TextView stepNames[] = {stepOneName, stepTwoName, stepThreeName, stepFourName};
        for(int i = 0; i < 4; i ++){
            // i is 0-based, so a currentStep of 2 styles steps one and two as reached and steps
            // three and four as pending. A value of 0 or less leaves all four pending, and 4 or
            // more marks all four as reached.
            if(i < currentStep) {
                stepCircles[i].setBackgroundResource(R.drawable.step_circle_bg);
                stepCircles[i].setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.white, null));
                stepNames[i].setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.tint, null));
            }else{
                stepCircles[i].setBackgroundResource(R.drawable.step_circle_default_bg);
                stepCircles[i].setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.text_color_blue, null));
                stepNames[i].setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.tint_alpha_2, null));
            }


        }
    }
}
