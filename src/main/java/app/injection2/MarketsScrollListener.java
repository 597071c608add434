/*
 * Hides the wallet bottom bar while the markets list scrolls down, and shows it again on scroll
 * up.
 */
package app.injection2;

import androidx.recyclerview.widget.RecyclerView;

import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.MarketsFragment;

public class MarketsScrollListener extends RecyclerView.OnScrollListener {

    public final MarketsFragment fragment;

    public MarketsScrollListener(MarketsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // Deltas from -2 to 2 are ignored, so a one-pixel drift leaves the bar unchanged.
        if (i2 > 2) {
            ((WalletActivity) this.fragment.requireActivity()).hideBottomAppBar();
        } else if (i2 < -2) {
            ((WalletActivity) this.fragment.requireActivity()).showBottomAppBar();
        }
    }
}
