/*
 * Watches a RecyclerView adapter and, on a full change, an insertion or a removal, asks
 * HistoryFragment to refresh the withdrawals empty state of the held fragment.
 */
package app.injection2;

import androidx.recyclerview.widget.RecyclerView;

import market.neel.app.ui.wallet.fragment.HistoryFragment;

public class HistoryDataObserver2 extends RecyclerView.AdapterDataObserver {
    public final HistoryFragment historyFragment;

    public HistoryDataObserver2(HistoryFragment historyFragment){
        this.historyFragment = historyFragment;
    }
    /**
     * Range changes and moves keep the base class's empty handlers, so they never refresh the
     * empty state.
     */
    @Override
    public void onChanged() {
        HistoryFragment.updateWithdrawalsEmptyState(historyFragment);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        HistoryFragment.updateWithdrawalsEmptyState(historyFragment);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        HistoryFragment.updateWithdrawalsEmptyState(historyFragment);
    }
}
