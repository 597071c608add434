package viewmodel;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import market.neel.app.data.model.ApiResult;
import market.neel.app.data.remote.ErrorHandler;

import app.api.StringCallback;
import app.dto.response.PageResponse;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Receives one page of withdrawals for the history screen. HistoryFragment observes depositsEvent
 * with its withdrawals observer, so the page is posted there.
 */
public class WithdrawalsObserver implements SingleObserver<ApiResult> {

    public final StringCallback view;
    public final int page;
    public final int size;
    public final String filter;

    /**
     * The viewModel argument is not stored, and errors go only to the view.
     */
    public WithdrawalsObserver(WalletViewModel viewModel, StringCallback view, int page, int size, String filter) {
        this.view = view;
        this.page = page;
        this.size = size;
        this.filter = filter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * The result must be a PageResponse; it goes to the static depositsEvent shared by all
     * instances.
     */
    @Override
    public void onSuccess(ApiResult result) {
        WalletViewModel.depositsEvent.setValue((PageResponse) result.getResult());
    }

    @Override
    public void onError(Throwable t) {
        ErrorHandler.handle(t, view, "getWithdrawals(" + page + "," + size + "," + filter + ")");
    }
}
