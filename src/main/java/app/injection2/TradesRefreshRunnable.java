package app.injection2;

import adapters.OrderBookAdapter;
import market.neel.app.ui.wallet.fragment.TradesFragment;

/**
 * Sets one order-book adapter's viewType to 2 and calls its m.b(), but only when that branch's
 * guard allows.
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
                // The sell branch checks the static compat.colors.Q(). When it is false, the run
                // changes nothing.
                if (compat.colors.Q()) {
                    OrderBookAdapter sellAdapter = f.sellAdapter;
                    sellAdapter.viewType = 2;
                    sellAdapter.m.b();
                    return;
                }
                return;
            }
            default: {
                TradesFragment f2 = this.fragment;
                int i2 = TradesFragment.START_PAGE;
                // The buy branch checks the fragment's own Q(). When it is false, the buy adapter
                // is left untouched.
                if (f2.Q()) {
                    OrderBookAdapter buyAdapter = f2.buyAdapter;
                    buyAdapter.viewType = 2;
                    buyAdapter.m.b();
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
