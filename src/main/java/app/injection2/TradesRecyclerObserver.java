/*
 * Adapter observer that calls TradesFragment.onSellListChanged for the held fragment on any full
 * change, insertion or removal, ignoring positions and counts. Item changes and moves keep the
 * empty base-class defaults and trigger nothing.
 */
package app.injection2;

import androidx.recyclerview.widget.RecyclerView;

import market.neel.app.ui.wallet.fragment.TradesFragment;

public class TradesRecyclerObserver extends RecyclerView.AdapterDataObserver {
    public final TradesFragment fragment;
    @Override
    public void onChanged() {
        TradesFragment.onSellListChanged(this.fragment);
    }
    @Override
    public void onItemRangeInserted(int i, int c) {
        TradesFragment.onSellListChanged(this.fragment);
    }
    @Override
    public void onItemRangeRemoved(int i, int c) {
        TradesFragment.onSellListChanged(this.fragment);
    }
    public TradesRecyclerObserver(TradesFragment f) {
        this.fragment = f;
    }
}
