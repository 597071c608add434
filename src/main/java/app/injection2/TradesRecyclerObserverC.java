/*
 * Adapter observer that calls TradesFragment.onTradeListChanged on any full change, range
 * insertion or range removal, whatever the position and count. Item-change and move notifications
 * fall through to empty base defaults.
 */
package app.injection2;

import androidx.recyclerview.widget.RecyclerView;

import market.neel.app.ui.wallet.fragment.TradesFragment;

public class TradesRecyclerObserverC extends RecyclerView.AdapterDataObserver {
    public final TradesFragment fragment;
    @Override
    public void onChanged() {
        TradesFragment.onTradeListChanged(this.fragment);
    }
    @Override
    public void onItemRangeInserted(int i, int c) {
        TradesFragment.onTradeListChanged(this.fragment);
    }
    @Override
    public void onItemRangeRemoved(int i, int c) {
        TradesFragment.onTradeListChanged(this.fragment);
    }
    public TradesRecyclerObserverC(TradesFragment f) {
        this.fragment = f;
    }
}
