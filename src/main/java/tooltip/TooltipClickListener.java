package tooltip;

import android.view.View;

/**
 * Dismisses a tooltip when the user taps it.
 */
public class TooltipClickListener implements View.OnClickListener {

    public final TooltipHelper helper;

    public TooltipClickListener(TooltipHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View tip) {
        helper.dismiss(tip, true);
    }
}
