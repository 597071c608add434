package app.injection2;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import market.neel.app.ui.wallet.fragment.WalletFragment;
import model.AssetsSnapshot;
import app.viewmodel.wallet.WalletViewModel;

public final class WalletRefreshObserver implements Observer, SwipeRefreshLayout.h_2 {
    public final WalletFragment fragment;

    /**
     * The kind argument is not stored; every instance behaves alike.
     */
    public WalletRefreshObserver(WalletFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        WalletFragment walletFragment = this.fragment;
        Boolean bool = (Boolean) value;
        int rootId = WalletFragment.WALLET_ROOT_ID;
        // Null and false are ignored; only true can trigger a reload.
        if (bool != null && bool) {
            AssetsSnapshot assetsSnapshot = WalletViewModel.assetsSnapshot.d();
            // reload unless both lists of the snapshot are already filled
            if (assetsSnapshot == null || !(!assetsSnapshot.assets.isEmpty() && !assetsSnapshot.prices.isEmpty())) {
                walletFragment.viewModel.getUserScores(walletFragment.errorListener);
            }
        }
    }
}
