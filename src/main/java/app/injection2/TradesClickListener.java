/*
 * Routes clicks from several TradesFragment views by the mode given at construction. Modes 0 and 1
 * both call toggleFilters, mode 2 calls updateAmount with 100.0F, and every other value calls
 * reloadOrders.
 */
package app.injection2;

import android.view.View;

import market.neel.app.ui.wallet.fragment.TradesFragment;

public final class TradesClickListener implements View.OnClickListener {
    public final TradesFragment fragment;
    public final int mode;

    public TradesClickListener(TradesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // mode tells which view of the fragment this listener is attached to
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                fragment.toggleFilters();
                return;
            case 1:
                fragment.toggleFilters();
                return;
            case 2:
                fragment.updateAmount(100.0F);
                return;
            // Any mode other than 0, 1 or 2, including negative values, ends up here and reloads
            // the orders.
            default:
                fragment.reloadOrders();
                return;
        }
    }
}
