/*
 * Adapter observer that routes every full change, insertion and removal to
 * TradesFragment.onBuyListChanged for the held fragment, with positions and counts unused. Change
 * and move callbacks keep the empty RecyclerView defaults.
 */
package app.injection2;

import androidx.recyclerview.widget.RecyclerView;

import market.neel.app.ui.wallet.fragment.TradesFragment;

public class TradesRecyclerObserverB extends RecyclerView.AdapterDataObserver {
    public final TradesFragment fragment;
    @Override
    public void onChanged() {
        TradesFragment.onBuyListChanged(this.fragment);
    }
    @Override
    public void onItemRangeInserted(int i, int c) {
        TradesFragment.onBuyListChanged(this.fragment);
    }
    @Override
    public void onItemRangeRemoved(int i, int c) {
        TradesFragment.onBuyListChanged(this.fragment);
    }
    public TradesRecyclerObserverB(TradesFragment f) {
        this.fragment = f;
    }
}
