/*
 * Shows trading pairs in a single list made of two PairTokenAdapters joined by a ConcatAdapter and
 * filtered by text from the activity's search bar. Two MarketsDataObserver instances feed the list
 * from coinsLiveData and assetsLiveData. Each resume registers the IRT and USDT price hubs and
 * starts the hub, and each pause stops it. Tapping a pair arrives through onItemSelected, which
 * sets the market pair, clears the order books and switches the bottom navigation to the trades
 * screen.
 */
package market.neel.app.ui.wallet.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.databinding.MarketsBinding;
import app.viewmodel.wallet.WalletViewModel;
import app.injection.BaseFragment;
import app.injection2.MarketsDataObserver;
import app.injection2.MarketsScrollListener;
import app.injection2.MarketsTabListener;
import app.api.model.HubHandler;
import app.api.model.TokenPair;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;

import adapters.BalanceSource;
import adapters.PairTokenAdapter;

import selection.ObserverCallback;

import java.util.List;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;

/**
 * ObserverCallback is implemented for onItemSelected, which the adapters receive this fragment for
 * as their last argument.
 */
public class MarketsFragment extends BaseFragment implements ObserverCallback {
    /**
     * Holds the last trimmed query sent to the filters, so repeated or whitespace-only edits can
     * be skipped.
     */
    public String searchQuery = "";

    public ConcatAdapter concatAdapter;
    public PairTokenAdapter irtAdapter, usdtAdapter;

    public AppCompatEditText searchInput;

    /**
     * The observers are fields, so the same instances are reused each time the view is recreated;
     * they are built with indices 0 and 1.
     */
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
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated through DataBindingUtil with no binding component, which yields the generated
        // MarketsBinding.
        layoutBinding = (MarketsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_markets, container, false, null);
        return layoutBinding.getRoot();
    }

    /**
     * The search bar belongs to the activity and outlives this view, so the watcher must be
     * removed; left attached, it would call filter on the adapters that are nulled below.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (searchInput != null) {
            searchInput.removeTextChangedListener(searchWatcher);
        }
        // Drops the adapters and binding so the destroyed view's list and data are not held until
        // the next onViewCreated.
        irtAdapter = null;
        usdtAdapter = null;
        concatAdapter = null;
        layoutBinding = null;
    }

    /**
     * The hub runs only while this screen is resumed; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        viewModel.stopHub();
    }

    /**
     * Each resume adds two new HubHandler entries to the static hubBindings list, tying the hub
     * price names to the viewModel's IRT and USDT price live data, and only then starts the hub.
     */
    @Override
    public void onResume() {
        super.onResume();
        // register the price hubs and start the hub
        HubHandler irtPrices =
            new HubHandler("Prices_IRT", null, viewModel.irtPricesLiveData, "PricesIRT");
        HubHandler usdtPrice =
            new HubHandler("Prices_USDT", null, viewModel.usdtPricesLiveData, "PricesUSDT");

        WalletViewModel.hubBindings.add(irtPrices);
        WalletViewModel.hubBindings.add(usdtPrice);
        viewModel.startHub();
    }

    /**
     * data is cast to TokenPair, so it must be one or this throws ClassCastException.
     */
    @Override
    public void onItemSelected(Object data) {
        TokenPair pair = (TokenPair) data;
        AppUtils.hideKeyboard(requireActivity());
        viewModel.setMarketPair(pair);

        // clear orders live data
        WalletViewModel.buyOrders.setValue(null);
        // Both static order books are emptied before switching tabs, so the trades screen does not
        // show orders left from the previously selected pair.
        WalletViewModel.sellOrders.setValue(null);

        // navigate on trades screen
        ((WalletActivity) requireActivity()).binding.bottomNavigation.setSelectedItemId(R.id.tradesFragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((WalletActivity) requireActivity()).setBackButtonVisible(false);
        ((WalletActivity) requireActivity()).setTitleVisible(false);
        ((WalletActivity) requireActivity()).setHeaderText(getString(R.string.markets));
        ((WalletActivity) requireActivity()).setEmptyStateVisible(true);
        ((WalletActivity) requireActivity()).setBottomAppBarVisible(true);
        ((WalletActivity) requireActivity()).setFooterVisible(false);

        // The watcher is added only after the text and query are reset, so clearing the field does
        // not trigger filtering; even if it did, the equality check in afterTextChanged would
        // return early on "".
        searchInput = ((WalletActivity) requireActivity()).binding.edtSearchBar;
        searchQuery = "";
        searchInput.setText("");
        searchInput.addTextChangedListener(searchWatcher);

        // The adapters start with no list; the live data observers supply the pairs, and
        // adapterListener supplies balances, prices and precision.
        irtAdapter = new PairTokenAdapter(requireContext(), null, adapterListener, this);
        usdtAdapter = new PairTokenAdapter(requireContext(), null, adapterListener, this);
        // IRT pairs are listed first, then USDT pairs, in one RecyclerView.
        concatAdapter = new ConcatAdapter(irtAdapter, usdtAdapter);

        // The line divider is added before the spacing decoration; both apply to every item.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.item_decoration_line, null));
        layoutBinding.marketsList.addItemDecoration(itemDecoration);

        int spacing = getResources().getDimensionPixelSize(R.dimen.margin_10_dp);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(spacing);
        layoutBinding.marketsList.addItemDecoration(spacingItemDecoration);

        layoutBinding.marketsList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,
            false));
        layoutBinding.marketsList.setAdapter(concatAdapter);
        layoutBinding.marketsList.addOnScrollListener(new MarketsScrollListener(this));

        // The third tab (index 2) is selected before the tab listener is attached, so the listener
        // is not notified for this first selection.
        layoutBinding.marketsTabs.selectTab(layoutBinding.marketsTabs.getTabAt(2), true);
        TabLayout tabLayout = layoutBinding.marketsTabs;
        MarketsTabListener tabListener = new MarketsTabListener(this);
        tabLayout.addOnTabSelectedListener(tabListener);

        // The loading indicator is made visible before the observers are attached.
        layoutBinding.loadingIndicator.setVisibility(View.VISIBLE);

        // setup liveData
        WalletViewModel.coinsLiveData.observe(getViewLifecycleOwner(), irtMarketsObserver);
        // Both observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and added again on the next onViewCreated.
        WalletViewModel.assetsLiveData.observe(getViewLifecycleOwner(), usdtMarketsObserver);
    }

    /**
     * Adapters ask for per-coin balance, total value and price through the repository's
     * balanceSource, and for decimal precision through the viewModel; each call reads the current
     * viewModel field.
     */
    public final BalanceSource adapterListener = new BalanceSource() {
        @Override
        public String getBalance(String coin) {
            return viewModel.repository.balanceSource.getBalance(coin);
        }

        @Override
        public String getTotalValue(String coin) {
            return viewModel.repository.balanceSource.getTotalValue(coin);
        }

        @Override
        public String getPrice(String coin) {
            return viewModel.repository.balanceSource.getPrice(coin);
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
            // Compares trimmed text, so for example changing "btc" to "btc " changes nothing and
            // no filtering runs.
            if (s.toString().trim().equals(searchQuery)) {
                return;
            }

            Log.i("MarketsSearchBar", "afterTextChanged : " + s.toString());

            // The same trimmed query is sent to both adapters' filters, so both halves of the list
            // narrow together.
            searchQuery = s.toString().trim();
            irtAdapter.filter.filter(searchQuery);
            usdtAdapter.filter.filter(searchQuery);
        }
    };
}
