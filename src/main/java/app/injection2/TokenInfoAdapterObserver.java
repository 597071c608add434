/*
 * Switches TokenInfoFragment between its list and its empty-state view whenever the adapter
 * reports a full data change.
 */
package app.injection2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import market.neel.app.ui.wallet.fragment.TokenInfoFragment;

public class TokenInfoAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final TokenInfoFragment fragment;

    public TokenInfoAdapterObserver(TokenInfoFragment owner) {
        this.fragment = owner;
    }

    /**
     * Only notifyDataSetChanged reaches this method; range notifications such as item inserts go
     * to other AdapterDataObserver methods, which this class does not override.
     */
    @Override
    public void onChanged() {
        int count = fragment.adapter.getItemCount();
        // Zero items shows centerDivider and hides the list; one or more does the reverse.
        if (count > 0) {
            ((ConstraintLayout) fragment.binding.centerDivider).setVisibility(View.GONE);
            ((ShimmerRecyclerView) fragment.binding.recyclerView).setVisibility(View.VISIBLE);
        } else {
            ((ShimmerRecyclerView) fragment.binding.recyclerView).setVisibility(View.GONE);
            ((ConstraintLayout) fragment.binding.centerDivider).setVisibility(View.VISIBLE);
        }
    }
}
