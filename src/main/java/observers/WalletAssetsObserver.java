package observers;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import adapters.CoinAdapter;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;
import market.neel.app.R;
import market.neel.app.data.local.db.entities.Coin;
import market.neel.app.ui.wallet.fragment.WalletFragment;

/**
 * Observes WalletViewModel.refreshing, which turns true once the user's assets are stored. It
 * then fills the wallet screen: the coin list (built on the first call, refreshed afterwards), the
 * total balance in the base token, and the card that replaces the loading animations.
 */
public class WalletAssetsObserver implements Observer<Boolean> {

    public final WalletFragment fragment;
    public final String walletTag;
    public final String assetsTag;

    public WalletAssetsObserver(WalletFragment fragment, String walletTag, String assetsTag) {
        this.fragment = fragment;
        this.walletTag = walletTag;
        this.assetsTag = assetsTag;
    }

    /**
     * A null value (the view model was cleared) is only logged. Coins hidden by the hide-zero
     * option are left out of the list, but every coin counts towards the total.
     */
    @Override
    public void onChanged(Boolean assetsLoaded) {
        if (assetsLoaded == null) {
            Log.i(assetsTag, "AssetsResponse Changed : null");
            return;
        }
        Log.i(walletTag, "AssetsResponse Changed : " + assetsLoaded);
        WalletViewModel viewModel = fragment.viewModel;
        Coin[] all = viewModel.getAllCoins();
        List<Coin> coins = fragment.filterZeroBalance(Arrays.asList(all));
        String baseToken = viewModel.getBaseToken();
        if (baseToken == null) {
            // The assets may land before the activity's onResume has read the token's claims.
            viewModel.loadToken();
            baseToken = viewModel.getBaseToken();
        }
        boolean amountVisible = viewModel.isAmountVisible();

        // The fragment keeps its adapter while its view is rebuilt (back from a coin's page), so
        // a new list gets a new adapter.
        if (fragment.adapter == null || fragment.binding.coinsRecyclerView.getAdapter() == null) {
            fragment.adapter = new CoinAdapter(coins, fragment, baseToken, amountVisible, fragment.requireActivity());
            fragment.binding.coinsRecyclerView.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.coins.clear();
            fragment.adapter.all_coins.clear();
            fragment.adapter.coins.addAll(coins);
            fragment.adapter.all_coins.addAll(coins);
            fragment.adapter.showBalance = amountVisible;
            fragment.adapter.notifyDataSetChanged();
        }

        // The total is the sum of every coin's value in the base token; a coin without a stored
        // value adds nothing.
        BigDecimal total = BigDecimal.ZERO;
        for (Coin coin : all) {
            String value = fragment.getTotalValue(coin.getAbbrivation());
            if (value != null && !value.isEmpty()) {
                total = total.add(new BigDecimal(value));
            }
        }
        fragment.totalBalance = total.doubleValue();
        fragment.sortMode = baseToken != null ? viewModel.getCoinPrecision(baseToken) : 0;

        if (amountVisible) {
            fragment.binding.visibilityIcon.setImageResource(R.drawable.ic_visibility);
            fragment.binding.balanceText.setText(AppUtils.floorToString(fragment.totalBalance, fragment.sortMode));
            fragment.binding.baseTokenText.setText(baseToken);
        } else {
            fragment.binding.visibilityIcon.setImageResource(R.drawable.ic_invisible);
            fragment.binding.balanceText.setText("******");
            fragment.binding.baseTokenText.setText("");
        }

        fragment.binding.swiperefresh.setRefreshing(false);
        fragment.binding.swiperefresh.setVisibility(View.VISIBLE);
        fragment.binding.layoutFailed.setVisibility(View.GONE);
        fragment.binding.lottieLoading.setVisibility(View.GONE);
        fragment.binding.dotsTotal.setVisibility(View.GONE);
        fragment.binding.loadingAssets.setVisibility(View.GONE);
        fragment.binding.cardView.setVisibility(View.VISIBLE);
    }
}
