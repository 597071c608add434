/*
 * Shows a paged wallet history in one RecyclerView that switches between four lists: trades,
 * deposits, withdrawals and internal transfers, each with its own adapter. onViewCreated builds
 * the adapters, selects the trades tab, wires the listeners and ViewModel observers, and then
 * calls resetAndLoad. resetAndLoad clears every adapter and asks loadPage for page 1 of the
 * current list. loadPage sends a request for that list and hands the response to an observer along
 * with the callback it was given and the shared page field. The static empty-state helpers swap
 * the list and the empty layout for whichever list is showing, and ViewModel errors reach onResult
 * because the fragment registers itself as the error listener.
 */
package market.neel.app.ui.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.wallet.DepositAdapter;
import adapter.TransferAdapter;
import adapter.WithdrawalAdapter;

import adapters.BalanceSource;

import app.api.StringCallback;

import app.databinding.BaseHistoryBinding;

import app.dto.response.DepositRequest;
import app.dto.response.ExchangeRequest;
import app.dto.response.MatchRequest;
import app.dto.response.PageResponse;
import app.dto.response.TransferRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;

import app.dto.request.Filter;
import app.dto.request.Pagination;
import app.dto.request.ListRequestObject;
import app.dto.request.Sort;

import app.api.ApiHolder;

import app.market.orders.TradeAdapter;

import app.util.AppUtils;

import app.viewmodel.wallet.WalletViewModel;
import app.viewmodel.wallet.DepositsObserver;
import viewmodel.WithdrawalsObserver;
import viewmodel.TransfersObserver;

import app.injection2.HistoryDataObserver;
import app.injection2.HistoryErrorListener;
import app.injection2.HistoryScrollListener;
import app.injection2.HistoryAdapterRefreshObserver;
import app.injection2.HistoryAdapterUpdateObserver;
import app.injection2.HistoryDataObserver2;
import app.injection2.HistoryItemsObserver;
import app.injection.BaseFragment;

public class HistoryFragment extends BaseFragment implements StringCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView; every method here that touches views
     * assumes it is non-null, so they may only run between those two calls.
     */
    public BaseHistoryBinding binding;

    /**
     * Tab selected at start; it matches the LIST_TYPE_TRADES value assigned next to it in
     * onViewCreated.
     */
    public static final int DEFAULT_TAB_INDEX = 0;

    /**
     * Each adapter is created in onViewCreated and nulled in onDestroyView; resetAndLoad clears
     * all four, not just the one on screen.
     */
    public TradeAdapter tradesAdapter;
    public DepositAdapter depositsAdapter;
    public WithdrawalAdapter withdrawalsAdapter;
    public TransferAdapter transfersAdapter;


    public enum ListType {
        LIST_TYPE_TRADES,
        LIST_TYPE_DEPOSITS,
        LIST_TYPE_WITHDRAWALS,
        LIST_TYPE_INTERNAL_TRANSFERS
    }

    /**
     * Starts as null and is first set to LIST_TYPE_TRADES in onViewCreated; loadPage switches on
     * it, and a switch on a null enum throws, so loadPage cannot run before then.
     */
    public ListType listType;

    /**
     * Dereferenced in onViewCreated, in loadPage and by the value formatter, so it must already be
     * assigned when the view is created.
     */
    public WalletViewModel viewModel;

    /**
     * Does nothing unless trades is the list showing, so an update to a hidden adapter cannot
     * change the visible list's state. With 0 items the list is hidden and the empty layout shown;
     * with 1 or more it is the reverse. The other three helpers follow the same pattern for their
     * own list type.
     */
    public static void updateTradesEmptyState(HistoryFragment fragment) {
        if (fragment.listType == ListType.LIST_TYPE_TRADES) {
            if (fragment.tradesAdapter.getItemCount() > 0) {
                fragment.binding.emptyLayout.setVisibility(View.GONE);
                fragment.binding.recyclerViewHistory.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.recyclerViewHistory.setVisibility(View.GONE);
                fragment.binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void updateDepositsEmptyState(HistoryFragment fragment) {
        if (fragment.listType == ListType.LIST_TYPE_DEPOSITS) {
            if (fragment.depositsAdapter.getItemCount() > 0) {
                fragment.binding.emptyLayout.setVisibility(View.GONE);
                fragment.binding.recyclerViewHistory.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.recyclerViewHistory.setVisibility(View.GONE);
                fragment.binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void updateWithdrawalsEmptyState(HistoryFragment fragment) {
        if (fragment.listType == ListType.LIST_TYPE_WITHDRAWALS) {
            if (fragment.withdrawalsAdapter.getItemCount() > 0) {
                fragment.binding.emptyLayout.setVisibility(View.GONE);
                fragment.binding.recyclerViewHistory.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.recyclerViewHistory.setVisibility(View.GONE);
                fragment.binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void updateTransfersEmptyState(HistoryFragment fragment) {
        if (fragment.listType == ListType.LIST_TYPE_INTERNAL_TRANSFERS) {
            if (fragment.transfersAdapter.getItemCount() > 0) {
                fragment.binding.emptyLayout.setVisibility(View.GONE);
                fragment.binding.recyclerViewHistory.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.recyclerViewHistory.setVisibility(View.GONE);
                fragment.binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * resetAndLoad raises both flags before the first request goes out; page is the 1-based page
     * number passed to every request in loadPage.
     */
    public boolean isLoading = false;
    public boolean isRefreshing = false;
    public int page;

    /**
     * Clears all four adapters, not only the visible one, so a later tab switch never shows rows
     * from before the reset. Until a result arrives only the progress bar is visible, and page 1
     * is requested with firstPageCallback rather than pageCallback. It needs the adapters and
     * binding, so it only works after onViewCreated and before onDestroyView.
     */
    public final void resetAndLoad() {
        tradesAdapter.items.clear();
        tradesAdapter.notifyDataSetChanged();
        depositsAdapter.items.clear();
        depositsAdapter.notifyDataSetChanged();
        withdrawalsAdapter.items.clear();
        withdrawalsAdapter.notifyDataSetChanged();
        transfersAdapter.items.clear();
        transfersAdapter.notifyDataSetChanged();
        binding.recyclerViewHistory.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
        binding.layoutFailed.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        page=1;
        isLoading=true;
        isRefreshing=true;
        loadPage(firstPageCallback);
    }

    /**
     * Every list asks for 10 rows of the current page and passes the given listener on. Trades go
     * through the ViewModel; for the other three the request is built here with fresh nonce and
     * signature headers and a sort on initMoment.
     */
    public final void loadPage(final StringCallback listener) {
        switch (listType) {
            case LIST_TYPE_TRADES:
                // Trades use the ViewModel's own request, with empty strings for its two text
                // arguments.
                viewModel.getTrades2(page, 10, "", "", listener);
                break;
            case LIST_TYPE_DEPOSITS: {
                ApiHolder repository = viewModel.repository;
                // request headers carrying the signed nonce
                HashMap<String, String> headers = AppUtils.createSignedNonce();
                // Deposits get no filter, unlike the two lists below.
                ListRequestObject request = new ListRequestObject();
                Pagination pagination = new Pagination(page, 10);
                Sort sort = new Sort("initMoment", true);
                request.setPagination(pagination);
                request.setSort(sort);
                // The call runs on the io scheduler and the result comes back on the main thread,
                // so the observer may touch views; it receives the same page and page size 10 that
                // were requested.
                repository.apiService.getDeposits(request, repository.getToken(), "app.exchange.example",
                                headers.get("NONCE"), headers.get("SIGNATURE")).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new DepositsObserver(viewModel, listener, page, 10, ""));
                break;
            }
            case LIST_TYPE_WITHDRAWALS: {
                ApiHolder repository = viewModel.repository;
                // A new nonce and signature are made for every request and are never reused across
                // pages.
                HashMap<String, String> headers = AppUtils.createSignedNonce();
                ListRequestObject request = new ListRequestObject();
                Pagination pagination = new Pagination(page, 10);
                Sort sort = new Sort("initMoment", true);
                request.setPagination(pagination);
                request.setSort(sort);
                // Withdrawals leave out entries whose State is NotVerified.
                request.addFilter(new Filter("State", "NotEqual", "NotVerified"));
                repository.apiService.getWithdrawals(request, repository.getToken(), "app.exchange.example",
                                headers.get("NONCE"), headers.get("SIGNATURE")).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new WithdrawalsObserver(viewModel, listener, page, 10, ""));
                break;
            }
            case LIST_TYPE_INTERNAL_TRANSFERS: {
                ApiHolder repository = viewModel.repository;
                HashMap<String, String> headers = AppUtils.createSignedNonce();
                ListRequestObject request = new ListRequestObject();
                Pagination pagination = new Pagination(page, 10);
                Sort sort = new Sort("initMoment", true);
                request.setPagination(pagination);
                request.setSort(sort);
                // Transfers keep only entries whose State is Done.
                request.addFilter(new Filter("State", "Equal", "Done"));
                repository.apiService.getTransfers(request, repository.getToken(), "app.exchange.example",
                                headers.get("NONCE"), headers.get("SIGNATURE")).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new TransfersObserver(viewModel, listener, page, 10, ""));
                break;
            }
        }


    }

    /**
     * One observer class serves all four event types, told apart by the index passed with the
     * fragment. They are created with the fragment, so they exist before onViewCreated registers
     * them.
     */
    public final Observer<PageResponse<MatchRequest>> tradesObserver = new HistoryDataObserver(this, 0);
    public final Observer<PageResponse<DepositRequest>> depositsObserver = new HistoryDataObserver(this, 1);
    public final Observer<PageResponse<ExchangeRequest>> withdrawalsObserver = new HistoryDataObserver(this, 2);
    public final Observer<PageResponse<TransferRequest>> transfersObserver = new HistoryDataObserver(this, 3);

    /**
     * firstPageCallback is the one resetAndLoad passes when it loads page 1; pageCallback is a
     * second instance of the same class built with index 1.
     */
    public final StringCallback firstPageCallback = new HistoryErrorListener(this, 0);
    public final StringCallback pageCallback = new HistoryErrorListener(this, 1);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container here; the fragment framework attaches the returned root
        // itself.
        binding = BaseHistoryBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapters and binding are dropped with the view so they are not kept past it;
        // resetAndLoad or an empty-state helper would throw until onViewCreated runs again.
        depositsAdapter = null;
        transfersAdapter = null;
        withdrawalsAdapter = null;
        tradesAdapter = null;
        binding = null;
    }

    /**
     * The adapters format amounts through this object. Balance, total value and price come from
     * the repository's balanceSource and precision comes from the ViewModel, each read at call
     * time, so the values follow whatever the ViewModel holds at that moment.
     */
    public final BalanceSource valueFormatter = new BalanceSource() {
        @Override
        public String getBalance(String currency) {
            return viewModel.repository.balanceSource.getBalance(currency);
        }

        @Override
        public String getTotalValue(String currency) {
            return viewModel.repository.balanceSource.getTotalValue(currency);
        }

        @Override
        public String getPrice(String currency) {
            return viewModel.repository.balanceSource.getPrice(currency);
        }

        @Override
        public int getPrecision(String currency) {
            return viewModel.getCoinPrecision(currency);
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Routes ViewModel errors to onResult; the host must be a WalletActivity, because the
        // casts that follow throw ClassCastException otherwise.
        viewModel.errorListener = this;

        ((WalletActivity) requireActivity()).setBackButtonVisible(false);
        ((WalletActivity) requireActivity()).setTitleVisible(false);
        ((WalletActivity) requireActivity()).setHeaderText(getString(R.string.history));
        ((WalletActivity) requireActivity()).setToolbarVisible(false);
        ((WalletActivity) requireActivity()).setBottomAppBarVisible(true);
        ((WalletActivity) requireActivity()).setFooterVisible(false);

        // Orientation 1 is vertical, and the layout is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);
        binding.recyclerViewHistory.setLayoutManager(layoutManager);

        DividerItemDecoration decoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable with the app's line drawable.
        decoration.setDrawable(getResources().getDrawable(R.drawable.item_decoration_line, null));

        binding.recyclerViewHistory.addItemDecoration(decoration);

        binding.recyclerViewHistory.addOnScrollListener(new HistoryScrollListener(this));

        // All four adapters share the one formatter, so they read balances and precision from the
        // same ViewModel.
        tradesAdapter = new TradeAdapter(requireContext(), valueFormatter);
        depositsAdapter = new DepositAdapter(requireContext(), valueFormatter);
        withdrawalsAdapter = new WithdrawalAdapter(requireContext(), valueFormatter);
        transfersAdapter = new TransferAdapter(requireContext(), valueFormatter);

        // Each adapter registers its own data-observer class bound to this fragment.
        tradesAdapter.registerAdapterDataObserver(new HistoryAdapterRefreshObserver(this));
        depositsAdapter.registerAdapterDataObserver(new HistoryAdapterUpdateObserver(this));
        withdrawalsAdapter.registerAdapterDataObserver(new HistoryDataObserver2(this));
        transfersAdapter.registerAdapterDataObserver(new HistoryItemsObserver(this));

        // The tab and listType are set before the tab listener is added, so this first selection
        // is not handled by the listener.
        binding.tabLayoutHistory.selectTab(binding.tabLayoutHistory.getTabAt(DEFAULT_TAB_INDEX), true);
        listType = ListType.LIST_TYPE_TRADES;
        binding.recyclerViewHistory.setAdapter(tradesAdapter);
        binding.tabLayoutHistory.addOnTabSelectedListener(new HistoryTabListener(this));


        // Observing with the view lifecycle owner stops delivery after onDestroyView, when the
        // adapters and binding are null.
        WalletViewModel.tradesEvent.observe(getViewLifecycleOwner(), tradesObserver);
        WalletViewModel.transactionsEvent.observe(getViewLifecycleOwner(), depositsObserver);
        WalletViewModel.depositsEvent.observe(getViewLifecycleOwner(), withdrawalsObserver);
        WalletViewModel.withdrawalsEvent.observe(getViewLifecycleOwner(), transfersObserver);

        // Runs last because it needs the adapters, listType and observers set up above.
        resetAndLoad();

    }


    @Override
    public void onResult(String errorMessage) {
        ((WalletActivity) requireActivity()).toggleExpandable();
        // Shows errorMessage in an alert for 1000 ms, after toggling the activity's expandable
        // area.
        AppUtils.showAlert(requireActivity(), errorMessage, 1000L, true);
    }
}
