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
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.StringCallback;
import handlers.RetryClickListener;
import app.injection2.HiltWalletFragment;
import app.injection2.WalletClickListener;
import app.injection2.WalletClickListener2;
import app.injection2.WalletRefreshObserver;
import app.injection2.WalletScrollListener;
import app.viewmodel.wallet.WalletViewModel;
import app.util.AppUtils;

import adapters.BalanceSource;
import adapters.CoinAdapter;

import app.callbacks.ActionAdapter;
import app.databinding.BaseBalanceBinding;
import observers.WalletAssetsObserver;
import events.SearchBarEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import market.neel.app.R;
import market.neel.app.data.local.db.entities.Coin;
import market.neel.app.ui.wallet.WalletActivity;

import org.greenrobot.eventbus.ThreadMode;

import bus.EventDispatcher;

/**
 * Wallet home screen. It lists coins, filters them by the activity's search field and the
 * hide-zero option, and answers balance lookups for the coin list as a BalanceSource.
 */
public class WalletFragment extends HiltWalletFragment implements StringCallback, BalanceSource {

    public static final int DEFAULT_VALUE;
    public BaseBalanceBinding binding;
    public WalletViewModel viewModel;
    public CoinAdapter adapter;
    public AppCompatEditText searchEditText;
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
            // Comparing trimmed text skips refiltering when only surrounding spaces change. For
            // example, typing "btc " after "btc" leaves the list as it is.
            if (s.toString().trim().equals(searchQuery))
                return;
            Log.i("SearchBar", "afterTextChanged : " + s.toString());
            searchQuery = s.toString().trim();
            // adapter must exist here. For that reason the watcher is removed in X, since the
            // search field outlives this fragment's view.
            adapter.coinFilter.filter(searchQuery);
        }
    };
    public int sortMode;
    /**
     * Shows the error and arms imgDoge as a retry control.
     */
    public final StringCallback errorListener = new StringCallback() {
        @Override
        public void onResult(String error) {
            AppUtils.showAlertDefault(p0(), error, true);
            binding.imgDoge.setVisibility(View.VISIBLE);
            binding.imgDoge.setOnClickListener(new RetryClickListener(this));
        }
    };
    public double totalBalance;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (BaseBalanceBinding) androidx.databinding.f_2.b(inflater, R.layout.fragment_wallet, container, false);
        binding.o(L());
        return binding.e;
    }

    @Override
    public void X() {
        // marks the lifecycle callback as handled
        O = true;
        ((WalletActivity) p0()).setEmptyStateVisible(false);
        adapter = null;
        if (searchEditText != null)
            searchEditText.removeTextChangedListener(searchWatcher);
        binding = null;
    }

    @Override
    public void c0() {
        O = true;
        // Registering here and unregistering in e0 must stay paired, so searchBarExpanded receives
        // events only between the two calls.
        EventDispatcher.getDefault().register(this);
    }

    @Override
    public void e0() {
        O = true;
        EventDispatcher.getDefault().unregister(this);
    }

    @Override
    public void i0(View view, Bundle savedInstanceState) {
        Log.i("WalletFrg", "onViewCreated");
        viewModel.errorListener = this;
        ((WalletActivity) p0()).setHeaderText(K(R.string.wallet));
        ((WalletActivity) p0()).setBackButtonVisible(false);
        ((WalletActivity) p0()).setTitleVisible(false);
        ((WalletActivity) p0()).setEmptyStateVisible(true);
        ((WalletActivity) p0()).setBottomAppBarVisible(true);
        ((WalletActivity) p0()).setFooterVisible(false);
        // The static firstLaunch flag carries the expanded choice across fragment instances: true
        // pairs with H and the up arrow, false with G and the down arrow.
        if(WalletViewModel.firstLaunch){
            binding.expansionLayout.H(false,true);
            binding.imgAmountVisibility.setImageResource(R.drawable.ic_arrow_up_orange);
        } else {
            binding.expansionLayout.G(false,true);
            binding.imgAmountVisibility.setImageResource(R.drawable.ic_arrow_down_orange);
        }
        binding.imgAmountVisibility.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // R is read before toggling, so the arrow and the flag describe the state after
                // the toggle.
                if (binding.expansionLayout.R) {
                    binding.imgAmountVisibility.setImageResource(R.drawable.ic_arrow_down_orange);
                    WalletViewModel.firstLaunch = false;
                } else {
                    binding.imgAmountVisibility.setImageResource(R.drawable.ic_arrow_up_orange);
                    WalletViewModel.firstLaunch = true;
                }
                if (binding.expansionLayout.R) {
                    binding.expansionLayout.G(true,true);
                } else {
                    binding.expansionLayout.H(true,true);
                }
            }
        });
        binding.layoutHeader.setOnClickListener(new WalletClickListener(this, 0));
        binding.tvTournamentTitle.setOnClickListener(new WalletClickListener(this, 1));
        binding.imgBackground.setOnClickListener(new WalletClickListener(this, 2));
        binding.btnCompleteIdentificationVerification.setOnClickListener(WalletClickListener2.profileInstance);
        binding.imgApple.setOnClickListener(new WalletClickListener(this, 3));

        // The saved value is set before the listener is attached, so restoring it does not trigger
        // a rewrite.
        binding.checkboxHideZeroBalance.setChecked(viewModel.isHideZeroBalance());
        binding.checkboxHideZeroBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean newHideZeroValue) {
                Log.i("HideZeroBalance", "onCheckedChanged : " + newHideZeroValue);
                // Skips the work when the box already matches the stored setting.
                if (newHideZeroValue == viewModel.isHideZeroBalance())
                    return;
                viewModel.repository.setHideZeroBalance(newHideZeroValue);
                CoinAdapter adapter = WalletFragment.this.adapter;
                // The list is rebuilt from every coin rather than the shown list, so turning the
                // option off brings hidden coins back.
                List<Coin> coins = filterZeroBalance(Arrays.asList(viewModel.getAllCoins()));
                if (coins != null) {
                    // coins and allCoins both get the new list, so the search filter works only on
                    // coins that pass the zero check.
                    adapter.coins.clear();
                    adapter.allCoins.clear();
                    adapter.coins.addAll(coins);
                    adapter.allCoins.addAll(coins);
                }
                adapter.m.b();
            }
        });

        // The search field lives in the activity's binding, which is why X removes the watcher.
        searchEditText = ((WalletActivity) p0()).binding.etSearch;
        searchEditText.addTextChangedListener(searchWatcher);

        binding.coinsRecyclerView.setLayoutManager(new LinearLayoutManager(p()));

        binding.coinsRecyclerView.h(new WalletScrollListener(this));
        WalletViewModel.loadingLiveData.e(L(), new WalletRefreshObserver(this, 0));
        WalletViewModel.coinsLoading.e(L(), new ActionAdapter(this, "CoinsObserver"));
        WalletViewModel.refreshing.e(L(), new WalletAssetsObserver(this, "WalletObserver", "AssetsObserver"));
        binding.swiperefresh.setOnRefreshListener(new WalletRefreshObserver(this, 1));

        // Starting state: the card is hidden and the loading animations show until the observers
        // above deliver data.
        binding.cardView.setVisibility(View.GONE);
        binding.lottieLoading.setVisibility(View.VISIBLE);
        binding.dotsTotal.setVisibility(View.VISIBLE);
        // Coins stored locally are used first. The server is asked only when the local table is
        // empty and no coin value has been loaded yet.
        if (WalletViewModel.coinsLoading.d() == null) {
            Log.i("WalletFrgOnCreate", "OnCreate method : CoinsResponse.getValue() = null -> getCoins");
            Log.i("WalletObserver", "CoinsResponse = null -> getCoins");
            WalletViewModel viewModel = this.viewModel;
            Coin[] all = viewModel.repository.coinDao.getAll();
            if (all != null && all.length > 0) {
                Log.i("GetCoins", "Get Coins From DB");
                Log.i(viewModel.tag, "getCoins from DB");
                viewModel.setCoins(all, false);
            } else {
                Log.i("GetCoins", "Get Coins From Server");
                Log.i(viewModel.tag, "getCoins from Server");
                viewModel.fetchCoins();
            }
        }
        if (!WalletViewModel.overviewRequested) {
            viewModel.fetchCoins();
        }
        if (!WalletViewModel.assetsRequested) {
            // The progress indicator appears only when assets have not been requested yet.
            binding.loadingProgress.setVisibility(View.VISIBLE);
            viewModel.getAssets();
        }
    }

    /**
     * Retry path: hides the failure layout, shows loading again and refetches coins.
     */
    public final void showLoadingState() {
        binding.layoutFailed.setVisibility(View.GONE);
        binding.lottieLoading.setVisibility(View.VISIBLE);
        binding.dotsTotal.setVisibility(View.VISIBLE);
        viewModel.fetchCoins();
    }

    /**
     * With hide-zero off, returns the same list unchanged. Otherwise a coin is dropped when its
     * cached balance is null, "" or numerically zero. compareTo ignores scale, so "0.00" is hidden
     * and "0.01" is kept. A non-numeric balance makes BigDecimal throw NumberFormatException.
     */
    public final List<Coin> filterZeroBalance(List<Coin> coins){
        if (!viewModel.isHideZeroBalance())
            return coins;
        List<Coin> result = new ArrayList<>();
        for (Coin c : coins) {
            String token = c.getAbbrivation();
            String balance = viewModel.repository.balanceCache.getBalance(token);
            boolean toBeHidden = balance == null || balance.equals("") || new BigDecimal(balance).compareTo(new BigDecimal("0")) == 0;
            if (!toBeHidden)
                result.add(c);
        }
        return result;
    }

    /**
     * Failure state: stops the refresh spinner and shows only layoutFailed.
     */
    @Override
    public void onResult(String error) {
        binding.swiperefresh.setRefreshing(false);
        binding.swiperefresh.setVisibility(View.GONE);
        binding.lottieLoading.setVisibility(View.GONE);
        binding.dotsTotal.setVisibility(View.GONE);
        binding.cardView.setVisibility(View.GONE);
        binding.layoutFailed.setVisibility(View.VISIBLE);
    }

    @Override
    public String getBalance(String token) {
        return viewModel.repository.balanceCache.getBalance(token);
    }

    @Override
    public String getTotalValue(String token) {
        return viewModel.repository.balanceCache.getTotalValue(token);
    }

    @Override
    public String getPrice(String token) {
        return viewModel.repository.balanceCache.getPrice(token);
    }

    @Override
    public int getPrecision(String coinAbb) {
        return viewModel.getCoinPrecision(coinAbb);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which this method needs because it
     * changes appBar.
     */
    @org.greenrobot.eventbus.a_2(threadMode = ThreadMode.MAIN)
    public void searchBarExpanded(SearchBarEvent event) {
        // The app bar collapses while the search bar is expanded and expands again when the search
        // bar closes.
        if (event.expanded)
            binding.appBar.setExpanded(false);
        else
            binding.appBar.setExpanded(true);
    }
}
