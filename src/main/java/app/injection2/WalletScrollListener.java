/*
 * Hides the wallet bottom bar while the wallet list scrolls down, and shows it on scroll up.
 */
package app.injection2;

import androidx.recyclerview.widget.RecyclerView;

import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.WalletFragment;

public class WalletScrollListener extends RecyclerView.OnScrollListener {

    public final WalletFragment fragment;

    public WalletScrollListener(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // Vertical deltas from -2 to 2 leave the bar as it is, so tiny drifts do not toggle it.
        if (i2 > 2) {
            ((WalletActivity) this.fragment.requireActivity()).hideBottomAppBar();
        } else if (i2 < -2) {
            ((WalletActivity) this.fragment.requireActivity()).showBottomAppBar();
        }
    }
}
