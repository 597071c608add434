package app.callbacks;

import android.view.View;

import market.neel.app.ui.wallet.fragment.TradesFragment;

/**
 * Posted by TradesFragment.showTooltip: dismisses the tip shown for the anchor once its time is
 * up.
 */
public final class TooltipDismissRunnable implements Runnable {

    public final TradesFragment fragment;
    public final View anchor;

    public TooltipDismissRunnable(TradesFragment fragment, View anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        fragment.tooltipHelper.findAndDismiss(anchor);
    }
}
