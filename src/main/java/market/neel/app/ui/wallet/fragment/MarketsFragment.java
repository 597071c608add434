package market.neel.app.ui.wallet.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.databinding.MarketsBinding;
import app.viewmodel.wallet.WalletViewModel;
import app.injection2.HiltMarketsFragment;
import app.injection2.MarketsDataObserver;
import app.injection2.MarketsScrollListener;
import app.injection2.MarketsTabListener;
import app.api.model.HubHandler;
import app.api.model.TokenPair;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;

import adapters.BalanceSource;
import adapters.PairTokenAdapter;

import listeners.ObserverCallback;

import java.util.List;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;

public class MarketsFragment extends HiltMarketsFragment implements ObserverCallback {
    public String searchQuery = "";

    public ConcatAdapter concatAdapter;
    public PairTokenAdapter irtAdapter, usdtAdapter;

    public AppCompatEditText searchInput;

    public final Observer<List<TokenPair>> irtMarketsObserver = new MarketsDataObserver(this, 0);
    public final Observer<List<TokenPair>> usdtMarketsObserver = new MarketsDataObserver(this, 1);

    /**
     * binding for the markets layout
     */
    public MarketsBinding layoutBinding;

    /**
     * viewModel for fragment
     */
    public WalletViewModel viewModel;

    @Override
    public View W(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        layoutBinding = (MarketsBinding) ViewDataBinding.g(inflater, R.layout.fragment_markets, container, false, null);
        return layoutBinding.e;
    }

    @Override
    public void Y() {
        super.Y();
        if (searchInput != null) {
            searchInput.removeTextChangedListener(searchWatcher);
        }
        irtAdapter = null;
        usdtAdapter = null;
        concatAdapter = null;
        layoutBinding = null;
    }

    @Override
    public void c0() {
        super.c0();
        viewModel.stopHub();
    }

    @Override
    public void e0() {
        super.e0();
        // register the price hubs and start the hub
        HubHandler irtPrices =
            new HubHandler("Prices_IRT", null, viewModel.irtPricesLiveData, "PricesIRT");
        HubHandler usdtPrice =
            new HubHandler("Prices_USDT", null, viewModel.usdtPricesLiveData, "PricesUSDT");

        WalletViewModel.hubHandlers.add(irtPrices);
        WalletViewModel.hubHandlers.add(usdtPrice);
        viewModel.startHub();
    }

    @Override
    public void onMarketClicked(Object data) {
        TokenPair pair = (TokenPair) data;
        AppUtils.hideKeyboard(p0());
        viewModel.setMarketPair(pair);

        // clear orders live data
        WalletViewModel.sellOrders.j(null);
        WalletViewModel.buyOrders.j(null);

        // navigate on trades screen
        ((WalletActivity) p0()).binding.bottomNavigation.setSelectedItemId(R.id.tradesFragment);
    }

    @Override
    public void i0(View view, Bundle savedInstanceState) {
        ((WalletActivity) p0()).setBackButtonVisible(false);
        ((WalletActivity) p0()).setActionButtonVisible(false);
        ((WalletActivity) p0()).setHeaderText(K(R.string.markets));
        ((WalletActivity) p0()).setSearchBarVisible(true);
        ((WalletActivity) p0()).setBottomAppBarVisible(true);
        ((WalletActivity) p0()).setSecondaryActionVisible(false);

        searchInput = ((WalletActivity) p0()).binding.etSearch;
        searchQuery = "";
        searchInput.setText("");
        searchInput.addTextChangedListener(searchWatcher);

        irtAdapter = new PairTokenAdapter(q0(), null, adapterListener, this);
        usdtAdapter = new PairTokenAdapter(q0(), null, adapterListener, this);
        concatAdapter = new ConcatAdapter(irtAdapter, usdtAdapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(q0(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(G().getDrawable(R.drawable.item_decoration_line, null));
        layoutBinding.rvMarkets.g(itemDecoration);

        int spacing = G().getDimensionPixelSize(R.dimen.margin_10_dp);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(spacing);
        layoutBinding.rvMarkets.g(spacingItemDecoration);

        layoutBinding.rvMarkets.setLayoutManager(new LinearLayoutManager(q0(), RecyclerView.VERTICAL,
            false));
        layoutBinding.rvMarkets.setAdapter(concatAdapter);
        layoutBinding.rvMarkets.h(new MarketsScrollListener(this));

        layoutBinding.tabLayout.j(layoutBinding.tabLayout.getTabAt(2), true);
        TabLayout tabLayout = layoutBinding.tabLayout;
        MarketsTabListener tabListener = new MarketsTabListener(this);
        if (!tabLayout.S.contains(tabListener)) {
            tabLayout.S.add(tabListener);
        }

        layoutBinding.progressView.setVisibility(View.VISIBLE);

        // setup liveData
        WalletViewModel.coinsLiveData.e(L(), irtMarketsObserver);
        WalletViewModel.assetsLiveData.e(L(), usdtMarketsObserver);
    }

    public final BalanceSource adapterListener = new BalanceSource() {
        @Override
        public String getBalance(String coin) {
            return viewModel.dataManager.balanceProvider.getBalance(coin);
        }

        @Override
        public String getTotalValue(String coin) {
            return viewModel.dataManager.balanceProvider.getTotalValue(coin);
        }

        @Override
        public String getPrice(String coin) {
            return viewModel.dataManager.balanceProvider.getPrice(coin);
        }

        @Override
        public int getPrecision(String coin) {
            return viewModel.getCoinPrecision(coin);
        }
    };

    public final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().equals(searchQuery)) {
                return;
            }

            Log.i("MarketsSearchBar", "afterTextChanged : " + s.toString());

            searchQuery = s.toString().trim();
            irtAdapter.searchFilter.filter(searchQuery);
            usdtAdapter.searchFilter.filter(searchQuery);
        }
    };
}
