/*
 * Observes a paged deposits request. The page inside the ApiResult goes to transactionsEvent, and
 * errors go to the supplied StringCallback with the paging arguments.
 */
package app.viewmodel.wallet;

import io.reactivex.rxjava3.disposables.Disposable;

import market.neel.app.data.model.ApiResult;
import market.neel.app.data.remote.ErrorHandler;

import app.api.StringCallback;
import io.reactivex.rxjava3.core.SingleObserver;
import app.dto.response.PageResponse;

public class DepositsObserver implements SingleObserver {

    public final StringCallback view;
    public final int page;
    public final int size;
    public final String filter;

    public DepositsObserver(WalletViewModel viewModel, StringCallback view, int page, int size, String filter) {
        this.view = view;
        this.page = page;
        this.size = size;
        this.filter = filter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object o) {
        ApiResult result = (ApiResult) o;
        // The cast requires getResult to hold a PageResponse, and the ApiResult wrapper itself is
        // dropped.
        WalletViewModel.transactionsEvent.setValue((PageResponse) result.getResult());
    }

    @Override
    public void onError(Throwable t) {
        // Page 2, size 20 and filter null yield the label getDeposits(2,20,null).
        ErrorHandler.handle(t, view, "getDeposits(" + page + "," + size + "," + filter + ")");
    }
}
