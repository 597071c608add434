/*
 * Recomputes the history fragment's trades empty state whenever the watched adapter reports a full
 * change, an insert or a removal.
 */
package app.injection2;

import androidx.recyclerview.widget.RecyclerView;

import market.neel.app.ui.wallet.fragment.HistoryFragment;

public class HistoryAdapterRefreshObserver extends RecyclerView.AdapterDataObserver {
    public final HistoryFragment fragment;

    public HistoryAdapterRefreshObserver(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    /**
     * Range changes and moves are not overridden, so RecyclerView's default no-op handlers leave
     * the empty state alone for them.
     */
    @Override
    public void onChanged() {
        HistoryFragment.updateTradesEmptyState(this.fragment);
    }

    @Override
    public void onItemRangeInserted(int i, int i2) {
        HistoryFragment.updateTradesEmptyState(this.fragment);
    }

    @Override
    public void onItemRangeRemoved(int i, int i2) {
        HistoryFragment.updateTradesEmptyState(this.fragment);
    }
}
