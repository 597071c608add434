/*
 * Listens to a RecyclerView adapter and, on a full change, an insertion or a removal, calls
 * HistoryFragment.updateTransfersEmptyState for the fragment given at construction.
 */
package app.injection2;

import androidx.recyclerview.widget.RecyclerView;

import market.neel.app.ui.wallet.fragment.HistoryFragment;

public class HistoryItemsObserver extends RecyclerView.AdapterDataObserver {
    public final HistoryFragment historyFragment;

    public HistoryItemsObserver(HistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    /**
     * Moves and in-place item changes fall through to the base class's empty handlers and leave
     * the empty state as it was.
     */
    @Override
    public void onChanged() {
        HistoryFragment.updateTransfersEmptyState(historyFragment);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        HistoryFragment.updateTransfersEmptyState(historyFragment);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        HistoryFragment.updateTransfersEmptyState(historyFragment);
    }
}
