/*
 * Shows the detail screen for one wallet token. It binds the layout by hand, reads the token's
 * name, abbreviation and icon from the fragment arguments, and fills the header, icon and history
 * list. onViewCreated wires the app bar, adapter, LiveData observers and click listeners, then
 * calls showLoading and loadTokenInfo. loadTokenInfo sends six signed list queries in parallel and
 * zips their results onto the main thread. Balance, value, price and precision lookups go to the
 * shared WalletViewModel, so viewModel must be set before the view is created, and binding is
 * usable only between onCreateView and onDestroyView.
 */
package market.neel.app.ui.wallet.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dto.response.DepositRequest;
import app.dto.response.ExchangeRequest;
import app.dto.response.MatchRequest;
import app.dto.response.Order;
import app.dto.response.PageResponse;
import app.dto.response.TransferRequest;
import app.dto.response.WithdrawRequest;

import app.api.StringCallback;

import app.callbacks.TaskRunnable;

import app.databinding.LoadingScreenBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kd.ErrorCodes;

import app.dto.request.ListRequestObject;
import app.dto.request.Pagination;
import app.dto.request.Filter;
import app.dto.request.Sort;

import androidx.viewbinding.ViewBindings;

import app.api.ApiHolder;

import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.HashMap;

import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;

import app.viewmodel.wallet.WalletDataCombiner;
import app.viewmodel.wallet.StringArgErrorHandler;
import app.viewmodel.wallet.WalletViewModel;

import adapters.BalanceSource;
import adapters.PrecisionSource;
import adapters.TokenInfoAdapter;

import app.injection.BaseFragment;
import app.injection2.TokenInfoAdapterObserver;
import app.injection2.TokenInfoCallback;
import app.injection2.TokenInfoClickListener;
import app.injection2.TokenInfoObserver;
import app.injection2.TokenInfoScrollListener;

/**
 * Implements StringCallback, BalanceSource and PrecisionSource itself, so other parts of the
 * screen can call back into the fragment with results and ask it for balances and precision. It
 * passes itself to TokenInfoAdapter twice for this reason.
 */
public class TokenInfoFragment extends BaseFragment
        implements StringCallback, BalanceSource, PrecisionSource {
    /**
     * Filled in onViewCreated from the fragment arguments, except tokenDisplayName, which holds
     * the token's price floored by getPrecision rather than a name.
     */
    public String tokenAbbr, tokenName, tokenDisplayName, tokenIconUrl;
    public static final int DEFAULT_FLAG = 0;


    /**
     * Created in onViewCreated with no initial data.
     */
    public TokenInfoAdapter adapter;
    public LoadingScreenBinding binding;
    /**
     * Not assigned in this class, so it must be set from outside before onViewCreated; that
     * method, the balance lookups and getPrecision all dereference it directly.
     */
    public WalletViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment framework adds the
        // returned root itself.
        View view = inflater.inflate(R.layout.fragment_token_info, container, false);
        // id of the view currently being looked up, reported if it is missing
        int missingId = R.id.appbar;
        // Each lookup runs only after the previous view was found, and missingId is advanced just
        // before each one. When a view is absent, missingId therefore still names that view when
        // control falls through to the throw at the end.
        AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbar);
        if (appbar != null) {
            missingId = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view,
                    R.id.collapsing_toolbar);
            if (collapsingToolbar != null) {
                missingId = R.id.emptyLayout;
                ConstraintLayout emptyLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.emptyLayout);
                if (emptyLayout != null) {
                    missingId = R.id.imgDeposit;
                    ImageView imgDeposit = (ImageView) ViewBindings.findChildViewById(view, R.id.imgDeposit);
                    if (imgDeposit != null) {
                        missingId = R.id.imgFailed;
                        ImageView imgFailed = (ImageView) ViewBindings.findChildViewById(view, R.id.imgFailed);
                        if (imgFailed != null) {
                            missingId = R.id.imgNotFound;
                            ImageView imgNotFound = (ImageView) ViewBindings.findChildViewById(view, R.id.imgNotFound);
                            if (imgNotFound != null) {
                                missingId = R.id.imgReload;
                                ImageView imgReload = (ImageView) ViewBindings.findChildViewById(view, R.id.imgReload);
                                if (imgReload != null) {
                                    missingId = R.id.imgRetrieveDeposit;
                                    ImageView imgRetrieveDeposit = (ImageView) ViewBindings.findChildViewById(view,
                                            R.id.imgRetrieveDeposit);
                                    if (imgRetrieveDeposit != null) {
                                        missingId = R.id.imgToken;
                                        ImageView imgToken = (ImageView) ViewBindings.findChildViewById(view, R.id.imgToken);
                                        if (imgToken != null) {
                                            missingId = R.id.imgWithdrawal;
                                            ImageView imgWithdrawal = (ImageView) ViewBindings.findChildViewById(view,
                                                    R.id.imgWithdrawal);
                                            if (imgWithdrawal != null) {
                                                missingId = R.id.layoutFailed;
                                                ConstraintLayout layoutFailed = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                        R.id.layoutFailed);
                                                if (layoutFailed != null) {
                                                    missingId = R.id.loadingBalance;
                                                    CircularProgressIndicator loadingBalance = (CircularProgressIndicator) ViewBindings.findChildViewById(view,
                                                            R.id.loadingBalance);
                                                    if (loadingBalance != null) {
                                                        missingId = R.id.recyclerView;
                                                        ShimmerRecyclerView recyclerView = (ShimmerRecyclerView) ViewBindings.findChildViewById(view,
                                                                R.id.recyclerView);
                                                        if (recyclerView != null) {
                                                            missingId = R.id.tvFailedTitle;
                                                            TextView tvFailedTitle = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tvFailedTitle);
                                                            if (tvFailedTitle != null) {
                                                                missingId = R.id.tvNotFound;
                                                                TextView tvNotFound = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tvNotFound);
                                                                if (tvNotFound != null) {
                                                                    missingId = R.id.tvReload;
                                                                    TextView tvReload = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tvReload);
                                                                    if (tvReload != null) {
                                                                        missingId = R.id.tvTokenValue;
                                                                        TextView tvTokenValue = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.tvTokenValue);
                                                                        if (tvTokenValue != null) {
                                                                            // The layout's root must be a CoordinatorLayout, or
                                                                            // this cast throws ClassCastException before the
                                                                            // binding is built.
                                                                            CoordinatorLayout root = (CoordinatorLayout) view;
                                                                            binding = new LoadingScreenBinding(root, appbar, collapsingToolbar,
                                                                                    emptyLayout, imgDeposit, imgFailed, imgNotFound, imgReload,
                                                                                    imgRetrieveDeposit, imgToken, imgWithdrawal, layoutFailed,
                                                                                    loadingBalance, recyclerView, tvFailedTitle, tvNotFound,
                                                                                    tvReload, tvTokenValue);
                                                                            return root;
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
        // Reached only when a lookup returned null. For example, if appbar and collapsingToolbar
        // are found but emptyLayout is not, missingId is R.id.emptyLayout and the message ends
        // with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the view references once the view is gone. binding stays null until the next
        // onCreateView, and every method below that uses it assumes it is set.
        binding = null;
    }

    /**
     * This lookup and the two below read straight from the repository's balanceSource on the view
     * model, keyed by the token abbreviation, so they work only once viewModel is assigned.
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
    public void onResume() {
        super.onResume();
        // The header is reapplied on every resume, so coming back from another screen restores
        // this token's name. tokenName is set in onViewCreated, which the lifecycle runs before
        // the first onResume.
        Log.i("TTInfo", "onResume");
        ((WalletActivity) requireActivity()).setHeaderText(tokenName);
    }

    /**
     * Built at construction time with this fragment and index 0. retryCallback below uses the same
     * class with index 1, and the index is the only difference between the two.
     */
    public final StringCallback refreshCallback = new TokenInfoCallback(this, 0);

    /**
     * Hides both dividers and shows the shimmer placeholder list, then builds one filtered list
     * request per history kind for tokenAbbr and zips them. The shimmer stays visible until
     * onResult hides it.
     */
    public final void loadTokenInfo() {
        ((ConstraintLayout) binding.horizontalDivider).setVisibility(View.GONE);
        ((ConstraintLayout) binding.centerDivider).setVisibility(View.GONE);
        ((ShimmerRecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
        ((ShimmerRecyclerView) binding.recyclerView).showShimmerAdapter();
        ((ShimmerRecyclerView) binding.recyclerView).scheduleLayoutAnimation();

        ApiHolder repository = viewModel.repository;
        // Each request subscribes on the io scheduler, so when zip subscribes to all six, the
        // network calls run off the main thread and at the same time.
        Scheduler transformer = Schedulers.io();

        // first page of each history list for this token, newest first
        HashMap<String, String> depositHeaders = AppUtils.createSignedNonce();
        // Every request asks for Pagination(1, 10) and sorts on initMoment with the true flag.
        // Each list can therefore contribute at most ten entries.
        ListRequestObject depositRequest = new ListRequestObject();
        depositRequest.setPagination(new Pagination(1, 10));
        depositRequest.addOrFilter(new Filter("Token", "Equal", tokenAbbr));
        depositRequest.setSort(new Sort("initMoment", true));
        Single<ApiResult<PageResponse<DepositRequest>>> deposits = repository.apiService.getDeposits(depositRequest,
                repository.getToken(), "android.exchange.example", depositHeaders.get("NONCE"),
                depositHeaders.get("SIGNATURE")).subscribeOn(transformer);

        // Each request gets its own createSignedNonce map instead of sharing one. Its NONCE and
        // SIGNATURE entries go into the call next to the session token from repository.getToken().
        HashMap<String, String> exchangeHeaders = AppUtils.createSignedNonce();
        ListRequestObject exchangeRequest = new ListRequestObject();
        exchangeRequest.setPagination(new Pagination(1, 10));
        exchangeRequest.addOrFilter(new Filter("Token", "Equal", tokenAbbr));
        // The AND filter drops entries whose State is NotVerified, on top of the OR filter that
        // matches the token.
        exchangeRequest.addAndFilter(new Filter("State", "NotEqual", "NotVerified"));
        exchangeRequest.setSort(new Sort("initMoment", true));
        Single<ApiResult<PageResponse<ExchangeRequest>>> exchanges = repository.apiService.getWithdrawals(exchangeRequest,
                repository.getToken(), "android.exchange.example", exchangeHeaders.get("NONCE"),
                exchangeHeaders.get("SIGNATURE")).subscribeOn(transformer);

        HashMap<String, String> matchHeaders = AppUtils.createSignedNonce();
        ListRequestObject matchRequest = new ListRequestObject();
        matchRequest.setPagination(new Pagination(1, 10));
        matchRequest.setSort(new Sort("initMoment", true));
        // Two OR filters match a trade when this token is on either side of the pair, whether it
        // appears as primaryToken or as secondaryToken.
        matchRequest.addOrFilter(new Filter("primaryToken", "Equal", tokenAbbr));
        matchRequest.addOrFilter(new Filter("secondaryToken", "Equal", tokenAbbr));
        Single<ApiResult<PageResponse<MatchRequest>>> matches = repository.apiService.getTrades(matchRequest,
                repository.getToken(), "android.exchange.example", matchHeaders.get("NONCE"),
                matchHeaders.get("SIGNATURE")).subscribeOn(transformer);

        HashMap<String, String> orderHeaders = AppUtils.createSignedNonce();
        ListRequestObject orderRequest = new ListRequestObject();
        orderRequest.setPagination(new Pagination(1, 10));
        orderRequest.setSort(new Sort("initMoment", true));
        orderRequest.addOrFilter(new Filter("primaryToken", "Equal", tokenAbbr));
        orderRequest.addOrFilter(new Filter("secondaryToken", "Equal", tokenAbbr));
        // Narrows orders on the same pair match to those whose state is Pending.
        orderRequest.addAndFilter(new Filter("state", "Equal", "Pending"));
        Single<ApiResult<PageResponse<Order>>> orders = repository.apiService.getOrders(orderRequest,
                repository.getToken(), "android.exchange.example", orderHeaders.get("NONCE"),
                orderHeaders.get("SIGNATURE")).subscribeOn(transformer);

        HashMap<String, String> transferHeaders = AppUtils.createSignedNonce();
        ListRequestObject transferRequest = new ListRequestObject();
        transferRequest.setPagination(new Pagination(1, 10));
        transferRequest.addOrFilter(new Filter("Token", "Equal", tokenAbbr));
        // Same NotVerified exclusion as the exchange request above.
        transferRequest.addAndFilter(new Filter("State", "NotEqual", "NotVerified"));
        transferRequest.setSort(new Sort("initMoment", true));
        Single<ApiResult<PageResponse<TransferRequest>>> transfers = repository.apiService.getTransfers(transferRequest,
                repository.getToken(), "android.exchange.example", transferHeaders.get("NONCE"),
                transferHeaders.get("SIGNATURE")).subscribeOn(transformer);

        HashMap<String, String> withdrawalHeaders = AppUtils.createSignedNonce();
        ListRequestObject withdrawalRequest = new ListRequestObject();
        withdrawalRequest.setPagination(new Pagination(1, 10));
        withdrawalRequest.addOrFilter(new Filter("Token", "Equal", tokenAbbr));
        // No state filter here, unlike the exchange and transfer requests, so entries in every
        // state are returned.
        withdrawalRequest.setSort(new Sort("initMoment", true));
        Single<ApiResult<PageResponse<WithdrawRequest>>> withdrawals = repository.apiService.getFees(withdrawalRequest,
                repository.getToken(), "android.exchange.example", withdrawalHeaders.get("NONCE"),
                withdrawalHeaders.get("SIGNATURE")).subscribeOn(transformer);

        // Serves as the zip function: it is called once with all six page results together and has
        // access to viewModel.
        WalletDataCombiner combiner = new WalletDataCombiner(viewModel);
        // Single.zip emits only after all six sources succeed. If any source errors, the zip
        // errors once, StringArgErrorHandler (built with viewModel, tokenAbbr and 1) receives it,
        // and the success consumer is skipped. observeOn puts both outcomes on the main thread, so
        // handlers can touch views.
        Single.zip(
                        deposits,
                        exchanges,
                        matches,
                        orders,
                        transfers,
                        withdrawals,
                        combiner)
                .subscribeOn(transformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ErrorCodes.GENERAL_ERROR, new StringArgErrorHandler(viewModel, tokenAbbr, 1));
    }

    /**
     * Ends the loading state by hiding the shimmer list and showing the horizontal divider. The
     * string argument is ignored, and binding must still be set when this runs.
     */
    @Override
    public void onResult(String s) {
        ((ShimmerRecyclerView) binding.recyclerView).hideShimmerAdapter();
        ((ShimmerRecyclerView) binding.recyclerView).setVisibility(View.GONE);
        ((ConstraintLayout) binding.horizontalDivider).setVisibility(View.VISIBLE);
    }


    /**
     * Second TokenInfoCallback for this fragment, told apart from refreshCallback only by index 1.
     */
    public final StringCallback retryCallback = new TokenInfoCallback(this, 1);

    /**
     * Uses INVISIBLE rather than GONE for trackArtistText, so its space in the layout is kept
     * while the progress indicator shows.
     */
    public final void showLoading() {
        binding.trackArtistText.setVisibility(View.INVISIBLE);
        ((CircularProgressIndicator) binding.progressView).setVisibility(View.VISIBLE);

        // Runs TaskRunnable with this fragment on the main thread 500 ms after showLoading
        // returns, not right away.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this), 500L);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registers this fragment as the view model's error listener before any request starts,
        // since loadTokenInfo is called at the end of this method.
        viewModel.errorListener = this;

        // The arguments must hold tokenName, tokenNameAbbr and tokenIcon. A null arguments bundle
        // throws here, and Bundle.getString leaves a field null when its key is absent.
        tokenName = getArguments().getString("tokenName");
        tokenAbbr = getArguments().getString("tokenNameAbbr");
        // Depends on tokenAbbr from the line above, because both the price and the precision are
        // looked up by that abbreviation.
        tokenDisplayName = AppUtils.floorDecimalString(getPrice(tokenAbbr), getPrecision(tokenAbbr));
        tokenIconUrl = getArguments().getString("tokenIcon");


        ((AppBarLayout) binding.appBar).setExpanded(true);

        ((AppBarLayout) binding.appBar).addOnOffsetChangedListener(new TokenInfoScrollListener(this));


        ((ShimmerRecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Reads the coin precision once, here, for the adapter. The adapter observer registered
        // next is told of the adapter's data changes through this fragment.
        adapter = new TokenInfoAdapter(getContext(), null, this, viewModel.getCoinPrecision(tokenAbbr), this, tokenAbbr);
        adapter.registerAdapterDataObserver(new TokenInfoAdapterObserver(this));


        ((WalletActivity) requireActivity()).setBackButtonVisible(true);
        ((WalletActivity) requireActivity()).setTitleVisible(false);
        ((WalletActivity) requireActivity()).setBottomAppBarVisible(false);

        // Glide ties the icon load to the activity's lifecycle and draws it into coverVinyl.
        Glide.with(requireActivity()).load(tokenIconUrl).into((ImageView) binding.coverVinyl);

        // ordersList, orderResult and instructionsReady are static LiveData on WalletViewModel.
        // Observing with getViewLifecycleOwner stops delivery when the view is destroyed. The
        // three observers share TokenInfoObserver and differ only in indexes 0, 1 and 2.
        WalletViewModel.ordersList.observe(getViewLifecycleOwner(), new TokenInfoObserver(this, 0));

        WalletViewModel.orderResult.observe(getViewLifecycleOwner(), new TokenInfoObserver(this, 1));

        WalletViewModel.instructionsReady.observe(getViewLifecycleOwner(), new TokenInfoObserver(this, 2));

        // The five click listeners share TokenInfoClickListener and differ only in indexes 0 to 4.
        binding.coverBlur.setOnClickListener(new TokenInfoClickListener(this, 0));

        ((ImageView) binding.coverFrame).setOnClickListener(new TokenInfoClickListener(this, 1));

        ((ImageView) binding.coverShadow).setOnClickListener(new TokenInfoClickListener(this, 2));

        binding.titleEditor.setOnClickListener(new TokenInfoClickListener(this, 3));

        ((ImageView) binding.coverImage).setOnClickListener(new TokenInfoClickListener(this, 4));

        // showLoading comes first, so the progress indicator and the delayed task are set up
        // before the six requests in loadTokenInfo go out.
        showLoading();
        loadTokenInfo();
    }

    @Override
    public int getPrecision(String coin) {
        // Same precision source the adapter receives at creation, read here on each call rather
        // than once.
        return viewModel.getCoinPrecision(coin);
    }


}
