/*
 * Smoothly scrolls the TradesFragment scroll container to y = 300 when the watched view gains
 * focus while the container is scrolled less than 200 pixels.
 */
package app.injection2;

import android.view.View;

import market.neel.app.ui.wallet.fragment.TradesFragment;

public final class TradesFocusChangeListener implements View.OnFocusChangeListener {
    public final TradesFragment fragment;

    public TradesFocusChangeListener(TradesFragment tradesFragment) {
        this.fragment = tradesFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TradesFragment fragment = this.fragment;
        // scroll down so the focused input is visible
        if (hasFocus && fragment.binding.scrollContainer.getScrollY() < 200) {
            // Example: at scrollY 150, gaining focus scrolls to 300; at scrollY 250, or when focus
            // is lost, the container does not move.
            fragment.binding.scrollContainer.smoothScrollTo(0, 300);
        }
    }
}
