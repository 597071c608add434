package app.injection2;

import adapters.OrderBookAdapter;
import market.neel.app.ui.wallet.fragment.TradesFragment;

/**
 * Sets one order-book adapter's viewType to 2 and notifies it, but only while the fragment is
 * added.
 */
public final class TradesRefreshRunnable implements Runnable {
    // 0 refreshes the sell adapter, any other value the buy adapter.
    public final int index;
    public final TradesFragment fragment;
    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                TradesFragment f = this.fragment;
                int i = TradesFragment.START_PAGE;
                // The sell branch checks that the fragment is still added. When it is not, the run
                // changes nothing.
                if (f.isAdded()) {
                    OrderBookAdapter sellAdapter = f.sellAdapter;
                    sellAdapter.viewType = 2;
                    sellAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            default: {
                TradesFragment f2 = this.fragment;
                int i2 = TradesFragment.START_PAGE;
                // The buy branch checks the same. When the fragment is not added, the buy adapter
                // is left untouched.
                if (f2.isAdded()) {
                    OrderBookAdapter buyAdapter = f2.buyAdapter;
                    buyAdapter.viewType = 2;
                    buyAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
        }
    }
    public TradesRefreshRunnable(TradesFragment f, int i) {
        this.index = i;
        this.fragment = f;
    }
}
