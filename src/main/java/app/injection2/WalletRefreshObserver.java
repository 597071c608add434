package app.injection2;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import market.neel.app.ui.wallet.fragment.WalletFragment;
import app.dto.form.LoadingState;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Observes the tournament flag to load the trade scores, and serves as the wallet's pull-to-refresh
 * listener.
 */
public final class WalletRefreshObserver implements Observer, SwipeRefreshLayout.OnRefreshListener {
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
            LoadingState scores = WalletViewModel.scoresLiveData.getValue();
            // reload unless both scores are already filled
            if (scores == null || !(!TextUtils.isEmpty(scores.dailyScore) && !TextUtils.isEmpty(scores.monthlyScore))) {
                walletFragment.viewModel.getUserScores(walletFragment.errorListener);
            }
        }
    }

    /**
     * Pull-to-refresh ends the spinner and reloads the wallet the way the reload buttons do.
     */
    @Override
    public void onRefresh() {
        fragment.binding.swiperefresh.setRefreshing(false);
        fragment.showLoadingState();
    }
}
