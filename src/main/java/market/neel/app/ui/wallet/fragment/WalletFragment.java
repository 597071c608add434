/*
 * Runs the wallet's coin list screen. It inflates a data-binding layout, sets the activity's
 * header and bars, and connects the activity-owned search field to the CoinAdapter's filter. It
 * observes static LiveData on WalletViewModel for loading, coin and refresh state. Coins come from
 * the local coin table when it has rows and from the server otherwise; overview and assets are
 * requested only while static flags show they have not been. Toggling hide-zero-balance rebuilds
 * the adapter's lists from the view model's coins and repository balances, then reapplies the
 * current query. The class also acts as a BalanceSource by delegation and receives SearchEvent
 * while resumed.
 */
package market.neel.app.ui.wallet.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.StringCallback;
import app.injection.BaseFragment;
import app.injection2.WalletClickListener;
import app.injection2.WalletClickListener2;
import app.injection2.WalletRefreshObserver;
import app.injection2.WalletScrollListener;
import app.viewmodel.wallet.WalletViewModel;
import app.util.AppUtils;
import app.auth.listeners.ActionClickListener;

import adapters.BalanceSource;
import adapters.CoinAdapter;

import app.callbacks.ActionAdapter;
import app.databinding.BaseBalanceBinding;
import observers.WalletAssetsObserver;
import market.neel.app.events.SearchEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import market.neel.app.R;
import market.neel.app.data.local.db.entities.Coin;
import market.neel.app.ui.wallet.WalletActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletFragment extends BaseFragment implements StringCallback, BalanceSource {

    public static final int WALLET_ROOT_ID;
    public BaseBalanceBinding binding;
    public WalletViewModel viewModel;
    public CoinAdapter adapter;
    public AppCompatEditText searchEditText;
    /**
     * Holds the last trimmed query. It is used to skip repeated filtering and is reapplied after
     * the coin lists are rebuilt.
     */
    public String searchQuery = "";
    public final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Comparing trimmed text skips changes that only add or remove whitespace; typing "btc
            // " after "btc" returns here without filtering.
            if (s.toString().trim().equals(searchQuery))
                return;
            Log.i("SearchBar", "afterTextChanged : " + s.toString());
            searchQuery = s.toString().trim();
            // adapter must exist here. For that reason the watcher is removed in onDestroy, since the
            // search field outlives this fragment's view.
            adapter.filter.filter(searchQuery);
        }
    };
    public int sortMode;
    public final StringCallback errorListener = new ResultListener(this);

    /**
     * Static nested class holding an explicit reference to the fragment. It shows the error, then
     * reveals imgDoge with a click handler built from this listener. It reads outer.binding, so it
     * needs a live view.
     */
    public static final class ResultListener implements StringCallback {
        public final WalletFragment outer;

        public ResultListener(WalletFragment outer) {
            this.outer = outer;
        }

        @Override
        public void onResult(String error) {
            AppUtils.showAlertDefault(outer.requireActivity(), error, true);
            outer.binding.imgDoge.setVisibility(View.VISIBLE);
            outer.binding.imgDoge.setOnClickListener(new ActionClickListener(this));
        }
    }
    public double totalBalance;

    static {
        WALLET_ROOT_ID = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast matches the generated binding for fragment_wallet. Using the view lifecycle
        // owner stops bound LiveData updates when the view goes away.
        binding = (BaseBalanceBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((WalletActivity) requireActivity()).setEmptyStateVisible(false);
        adapter = null;
        if (searchEditText != null)
            searchEditText.removeTextChangedListener(searchWatcher);
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume; leaving a registration in place would make a
        // later register call fail.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause must stay paired, so searchBarExpanded receives
        // events only between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.i("WalletFrg", "onViewCreated");
        // Makes this fragment the view model's string callback, so reported errors show the failed
        // layout through onResult.
        viewModel.errorListener = this;
        ((WalletActivity) requireActivity()).setHeaderText(getString(R.string.wallet));
        ((WalletActivity) requireActivity()).setBackButtonVisible(false);
        ((WalletActivity) requireActivity()).setTitleVisible(false);
        ((WalletActivity) requireActivity()).setEmptyStateVisible(true);
        ((WalletActivity) requireActivity()).setBottomAppBarVisible(true);
        ((WalletActivity) requireActivity()).setFooterVisible(false);
        // The static isFirstLoad flag carries the expanded choice across fragment instances: true
        // pairs with expand and the up arrow, false with collapse and the down arrow.
        if(WalletViewModel.isFirstLoad){
            binding.expansionLayout.expand(false);
            binding.imgAmountVisibility.setImageResource(R.drawable.ic_arrow_up_orange);
        } else {
            binding.expansionLayout.collapse(false);
            binding.imgAmountVisibility.setImageResource(R.drawable.ic_arrow_down_orange);
        }
        binding.imgAmountVisibility.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // isExpanded is read before toggling, so the arrow and the flag describe the state after
                // the toggle.
                if (binding.expansionLayout.isExpanded()) {
                    binding.imgAmountVisibility.setImageResource(R.drawable.ic_arrow_down_orange);
                    WalletViewModel.isFirstLoad = false;
                } else {
                    binding.imgAmountVisibility.setImageResource(R.drawable.ic_arrow_up_orange);
                    WalletViewModel.isFirstLoad = true;
                }
                if (binding.expansionLayout.isExpanded()) {
                    binding.expansionLayout.collapse(true);
                } else {
                    binding.expansionLayout.expand(true);
                }
            }
        });
        // One listener class serves four views, told apart by the index 0 to 3. The verification
        // button uses a shared profileInstance instead.
        binding.layoutHeader.setOnClickListener(new WalletClickListener(this, 0));
        binding.tvTournamentTitle.setOnClickListener(new WalletClickListener(this, 1));
        binding.imgBackground.setOnClickListener(new WalletClickListener(this, 2));
        binding.btnCompleteIdentificationVerification.setOnClickListener(WalletClickListener2.profileInstance);
        binding.visibilityIcon.setOnClickListener(new WalletClickListener(this, 3));

        // The checked state is set before the listener is attached, so restoring it does not
        // trigger a rebuild. The listener's early return also skips values equal to the stored
        // setting.
        binding.checkboxHideZeroBalance.setChecked(viewModel.isHideZeroBalance());
        binding.checkboxHideZeroBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean newHideZeroValue) {
                Log.i("HideZeroBalance", "onCheckedChanged : " + newHideZeroValue);
                if (newHideZeroValue == viewModel.isHideZeroBalance())
                    return;
                // filterZeroBalance reads viewModel.isHideZeroBalance(), so the new setting is
                // stored before the list is rebuilt.
                viewModel.repository.setHideZeroBalance(newHideZeroValue);
                CoinAdapter adapter = WalletFragment.this.adapter;
                List<Coin> coins = filterZeroBalance(Arrays.asList(viewModel.getAllCoins()));
                if (coins != null) {
                    // coins and all_coins both get the new list, so the search filter works only on
                    // coins that pass the zero check.
                    adapter.coins.clear();
                    adapter.all_coins.clear();
                    adapter.coins.addAll(coins);
                    adapter.all_coins.addAll(coins);
                }
                // Refreshes the list, then reapplies the stored query so the visible coins match
                // the text in the search box.
                adapter.notifyDataSetChanged();
                adapter.filter.filter(searchQuery);
            }
        });

        // The search field lives in the activity's binding, which is why onDestroy removes the
        // watcher.
        if (searchEditText != null)
            searchEditText.removeTextChangedListener(searchWatcher);
        // The field belongs to the activity's binding, so it outlives this view and can already
        // hold this watcher.
        searchEditText = ((WalletActivity) requireActivity()).binding.edtSearchBar;
        searchEditText.addTextChangedListener(searchWatcher);

        binding.coinsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        binding.coinsRecyclerView.addOnScrollListener(new WalletScrollListener(this));
        // Each observer is scoped to the view lifecycle owner. The same WalletRefreshObserver
        // class observes loading with index 0 and serves as the pull-to-refresh listener with
        // index 1.
        WalletViewModel.loadingLiveData.observe(getViewLifecycleOwner(), new WalletRefreshObserver(this, 0));
        WalletViewModel.coinsLoading.observe(getViewLifecycleOwner(), new ActionAdapter(this, "CoinsObserver"));
        WalletViewModel.refreshing.observe(getViewLifecycleOwner(), new WalletAssetsObserver(this, "WalletObserver", "AssetsObserver"));
        binding.swiperefresh.setOnRefreshListener(new WalletRefreshObserver(this, 1));

        // Starts in the loading look: the card is hidden and the animation and dots are shown
        // until the observers receive data.
        binding.cardView.setVisibility(View.GONE);
        binding.lottieLoading.setVisibility(View.VISIBLE);
        binding.dotsTotal.setVisibility(View.VISIBLE);
        // A null coinsLoading value is taken to mean no coin load has begun. Rows from the local
        // table go to updateCoinLists with false; a null or empty result from getAll falls back to
        // the server request.
        if (WalletViewModel.coinsLoading.getValue() == null) {
            Log.i("WalletFrgOnCreate", "OnCreate method : CoinsResponse.getValue() = null -> getCoins");
            Log.i("WalletObserver", "CoinsResponse = null -> getCoins");
            WalletViewModel viewModel = this.viewModel;
            Coin[] all = viewModel.repository.coinDao.getAll();
            if (all != null && all.length > 0) {
                Log.i("GetCoins", "Get Coins From DB");
                Log.i(viewModel.logTag, "getCoins from DB");
                viewModel.updateCoinLists(all, false);
            } else {
                Log.i("GetCoins", "Get Coins From Server");
                Log.i(viewModel.logTag, "getCoins from Server");
                viewModel.getCoins();
            }
        }
        // This check is separate from the block above, so getCoins runs whenever overviewRequested
        // is false, whatever the local table held.
        if (!WalletViewModel.overviewRequested) {
            viewModel.getCoins();
        }
        if (!WalletViewModel.assetsRequested) {
            // The assets spinner is shown before the request, so the observers can hide it when
            // results arrive.
            binding.loadingAssets.setVisibility(View.VISIBLE);
            viewModel.getAssets();
        }
    }

    /**
     * Hides the failed layout that onResult shows, restores the loading indicators and requests
     * coins again.
     */
    public final void showLoadingState() {
        binding.layoutFailed.setVisibility(View.GONE);
        binding.lottieLoading.setVisibility(View.VISIBLE);
        binding.dotsTotal.setVisibility(View.VISIBLE);
        viewModel.getCoins();
    }

    /**
     * Returns the input list itself when hiding is off. Otherwise it returns a new list of coins
     * whose balance is present and non-zero. BigDecimal.compareTo ignores scale, so "0.00" counts
     * as zero and is hidden, while "0.01" is kept. A non-numeric balance makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public final List<Coin> filterZeroBalance(List<Coin> coins){
        if (!viewModel.isHideZeroBalance())
            return coins;
        List<Coin> result = new ArrayList<>();
        for (Coin c : coins) {
            String token = c.getAbbrivation();
            String balance = viewModel.repository.balanceSource.getBalance(token);
            boolean toBeHidden = balance == null || balance.equals("") || new BigDecimal(balance).compareTo(new BigDecimal("0")) == 0;
            if (!toBeHidden)
                result.add(c);
        }
        return result;
    }

    @Override
    public void onResult(String error) {
        // Stops the refresh spinner and hides the list, loading views and card, leaving only the
        // failed layout visible.
        binding.swiperefresh.setRefreshing(false);
        binding.swiperefresh.setVisibility(View.GONE);
        binding.lottieLoading.setVisibility(View.GONE);
        binding.dotsTotal.setVisibility(View.GONE);
        binding.cardView.setVisibility(View.GONE);
        binding.layoutFailed.setVisibility(View.VISIBLE);
    }

    /**
     * The four BalanceSource methods delegate to the repository's balanceSource and to the view
     * model's coin precision, the same as the detail screen's listener.
     */
    @Override
    public String getBalance(String token) {
        return viewModel.repository.balanceSource.getBalance(token);
    }

    @Override
    public String getTotalValue(String token) {
        return viewModel.repository.balanceSource.getTotalValue(token);
    }

    @Override
    public String getPrice(String token) {
        return viewModel.repository.balanceSource.getPrice(token);
    }

    @Override
    public int getPrecision(String coinAbb) {
        return viewModel.getCoinPrecision(coinAbb);
    }

    /**
     * Delivered on the main thread, where view changes must run. An expanded search bar collapses
     * the app bar, and a collapsed one expands it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchBarExpanded(SearchEvent event) {
        if (event.expanded)
            binding.appBar.setExpanded(false);
        else
            binding.appBar.setExpanded(true);
    }
}
