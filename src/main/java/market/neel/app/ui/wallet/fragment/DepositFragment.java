/*
 * Deposit screen for one token. onViewCreated reads the token name from the arguments, finds its
 * abbreviation and networks among the view model's coins, and makes one tab per network.
 * fetchDepositAddress clears the QR image and starts the shimmer placeholders, then 500 ms later
 * on the main thread requests a wallet for the current abbreviation and selected network with a
 * signed nonce; a CreateWalletObserver receives the response. The first fetch is started directly
 * and each later one by a tab selection, while the static WalletViewModel.pairsResult is observed
 * with a CallbackHandler.
 */
package market.neel.app.ui.wallet.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import app.api.ApiHolder;
import app.api.StringCallback;
import databinding.DepositFragmentBinding;
import g4.CallbackHandler;
import app.injection.BaseFragment;
import app.api.model.WalletRequest;
import app.util.AppUtils;
import app.viewmodel.wallet.CreateWalletObserver;
import app.viewmodel.wallet.WalletViewModel;

import market.neel.app.R;
import market.neel.app.data.local.db.entities.Coin;
import market.neel.app.ui.wallet.WalletActivity;

public class DepositFragment extends BaseFragment implements StringCallback {
    public static final int placeholderCode = 0;
    /**
     * Read by CallbackHandler's deposit-address path.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Must be set before onViewCreated, which uses it for the error callback and the coin list.
     */
    public WalletViewModel viewModel;
    public DepositFragmentBinding binding;
    /**
     * tokenName and tokenAbbreviation start empty and are filled in onViewCreated; selectedNetwork
     * stays null until the first tab's text is read.
     */
    public String tokenName = "", tokenAbbreviation = "", selectedNetwork;
    /**
     * Stays null unless a coin named tokenName is found, and the tab loop in onViewCreated needs
     * it to be non-null.
     */
    public String[] networks;
    public String logTag = "DepositFragmentTag";
    public String address;
    /**
     * Cleared at the start of every fetch together with the image view, so a code from the
     * previous network is not kept.
     */
    public Bitmap qrBitmap;

    public final void fetchDepositAddress() {
        // The old QR image and the placeholders are reset right away, before the delay, so the
        // screen shows its loading state as soon as the network changes.
        binding.imgQrCode.setImageBitmap(null);
        qrBitmap = null;
        binding.shimmerQrCode.startShimmer();
        binding.shimmerAddress.showShimmer(true);

        // The request body runs after 500 ms on the main looper and reads tokenAbbreviation and
        // selectedNetwork when it runs, not when fetchDepositAddress was called. Two tab changes
        // 200 ms apart therefore post two runs that both use the later network.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override public void run() {
                WalletViewModel vm = viewModel;
                String tokenAbbr = tokenAbbreviation;
                String network = selectedNetwork;

                // Cancel a request that is still running for a previous network
                if (WalletViewModel.pendingDisposable != null) {
                    // The field is static and shared, so this disposes whatever disposable was
                    // stored there and nulls it so it is not disposed twice.
                    WalletViewModel.pendingDisposable.dispose();
                    WalletViewModel.pendingDisposable = null;
                }

                ApiHolder repository = vm.repository;
                // The request carries the abbreviation and network read above, and the observer
                // gets the same two values along with the view model.
                WalletRequest req = new WalletRequest(tokenAbbr, network);
                // A fresh signed nonce is made for each request. Its NONCE and SIGNATURE entries
                // are sent with the repository's token and a fixed string.
                HashMap<String, String> map = AppUtils.createSignedNonce();
                // The network call is subscribed on the io scheduler and its result is delivered
                // on the main thread, where the observer can touch views.
                repository.apiService.getOrCreateWallet(req, repository.getToken(), "android.exchange.example",
                                map.get("NONCE"), map.get("SIGNATURE"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CreateWalletObserver(vm, tokenAbbr, network));
            }
        }, 500L);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_deposit_2, container, false);

        // Twenty-two child views are required. id is updated before each lookup, so the exception
        // below can name whichever one is missing.
        int id = R.id.cardAddress;
        RelativeLayout cardAddress = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (cardAddress != null) {
            id = R.id.cardQrCode;
            CardView cardQrCode = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardQrCode != null) {
                id = R.id.cardTag;
                LinearLayout cardTag = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (cardTag != null) {
                    id = R.id.fab;
                    FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
                    if (fab != null) {
                        id = R.id.imgCopyAddress;
                        ImageView imgCopyAddress = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imgCopyAddress != null) {
                            id = R.id.imgCopyTag;
                            ImageView imgCopyTag = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imgCopyTag != null) {
                                id = R.id.imgInfo1;
                                ImageView imgInfo1 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imgInfo1 != null) {
                                    id = R.id.imgInfo2;
                                    ImageView imgInfo2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imgInfo2 != null) {
                                        id = R.id.imgQrCode;
                                        ImageView imgQrCode = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imgQrCode != null) {
                                            id = R.id.layoutInfo1;
                                            RelativeLayout layoutInfo1 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                            if (layoutInfo1 != null) {
                                                id = R.id.layoutInfo2;
                                                RelativeLayout layoutInfo2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (layoutInfo2 != null) {
                                                    id = R.id.nestedScrollView;
                                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                                    if (nestedScrollView != null) {
                                                        id = R.id.shimmerAddress;
                                                        ShimmerFrameLayout shimmerAddress = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                                                        if (shimmerAddress != null) {
                                                            id = R.id.shimmerQrCode;
                                                            ShimmerFrameLayout shimmerQrCode = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                                                            if (shimmerQrCode != null) {
                                                                id = R.id.tabLayout;
                                                                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                                                                if (tabLayout != null) {
                                                                    id = R.id.tabRelative;
                                                                    RelativeLayout tabRelative = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (tabRelative != null) {
                                                                        id = R.id.tvInfo1;
                                                                        TextView tvInfo1 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (tvInfo1 != null) {
                                                                            id = R.id.tvInfo2;
                                                                            TextView tvInfo2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (tvInfo2 != null) {
                                                                                id = R.id.tvTitleAddress;
                                                                                TextView tvTitleAddress = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (tvTitleAddress != null) {
                                                                                    id = R.id.tvTitleTag;
                                                                                    TextView tvTitleTag = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (tvTitleTag != null) {
                                                                                        id = R.id.tvWalletTag;
                                                                                        TextView tvWalletTag = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (tvWalletTag != null) {
                                                                                            id = R.id.walletAddress;
                                                                                            TextView walletAddress = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (walletAddress != null) {
                                                                                                // The root must be a CoordinatorLayout; the binding
                                                                                                // takes the root plus all 22 views in lookup order.
                                                                                                CoordinatorLayout rootView = (CoordinatorLayout) view;
                                                                                                binding = new DepositFragmentBinding(rootView, cardAddress, cardQrCode, cardTag, fab, imgCopyAddress, imgCopyTag, imgInfo1, imgInfo2, imgQrCode, layoutInfo1, layoutInfo2, nestedScrollView, shimmerAddress, shimmerQrCode, tabLayout, tabRelative, tvInfo1, tvInfo2, tvTitleAddress, tvTitleTag, tvWalletTag, walletAddress);
                                                                                                return rootView;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its package:type/name form; if the
        // walletAddress lookup failed, for example, the message names the walletAddress view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onResult(String result) {
        // Only shows the error text. This screen's loading state is the shimmer placeholders, and
        // this method leaves them running.
        AppUtils.showAlert(getActivity(), result, 1000L, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((WalletActivity) requireActivity()).setHeaderText(getString(R.string.deposit));
        ((WalletActivity) requireActivity()).setBackButtonVisible(true);
        ((WalletActivity) requireActivity()).setTitleVisible(true);
        viewModel.errorListener = this;

        // getArguments must be non-null and contain tokenName. A missing key gives null, and the
        // equals call below then throws.
        tokenName = getArguments().getString("tokenName");
        ((WalletActivity) requireActivity()).setTitleText(tokenName);

        // The loop has no break, so if two coins share the name, the last one's abbreviation and
        // networks win. If none match, networks stays null.
        for (Coin coin : viewModel.getAllCoins()) {
            if (tokenName.equals(coin.getName())) {
                tokenAbbreviation = coin.getAbbrivation();
                networks = coin.getNetworks();
            }
        }

        // pairsResult is static; observing with the view lifecycle owner ends delivery when this
        // view is destroyed.
        WalletViewModel.pairsResult.observe(getViewLifecycleOwner(), new CallbackHandler(this));

        // One tab per network, in the coin's order. For networks {A, B} this makes two tabs, and
        // TabLayout selects the first tab added because the layout was empty.
        for (String network : networks) {
            TabLayout tabLayout = binding.tabLayout;
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(network);
            tabLayout.addTab(tab);
        }

        // Requires at least one network: with an empty array getTabAt(0) returns null and this
        // line throws. The first tab's text seeds selectedNetwork for the initial fetch.
        TabLayout.Tab firstTab = binding.tabLayout.getTabAt(0);
        selectedNetwork = firstTab.getText().toString();

        TabLayout tabLayout = binding.tabLayout;
        // Only onTabSelected has a body. It logs the tab, stores the tab's text as selectedNetwork
        // and starts a new fetch. The other two ignore their events.
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i(logTag, "onTabSelected : " + tab.getText().toString());
                selectedNetwork = tab.getText().toString();
                fetchDepositAddress();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // The listener is added after the tabs, so the automatic selection of the first tab does
        // not fire it.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Without this call nothing would load until the user picks another tab, because the first
        // tab is already selected and a reselect is ignored.
        fetchDepositAddress();

        // Hide the FAB while scrolling down, show it again when scrolling up
        binding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Compares against the previous offset: going from 120 to 180 hides the button,
                // going from 180 to 120 shows it, and an unchanged offset also shows it.
                if (scrollY > oldScrollY) {
                    binding.fab.hide();
                } else {
                    binding.fab.show();
                }
            }
        });
    }
}
