/*
 * Observes a retrieve-deposits query: it posts the whole ApiResult to orderResult and sends
 * failures to the supplied StringCallback.
 */
package app.viewmodel.wallet;

import io.reactivex.rxjava3.disposables.Disposable;

import market.neel.app.data.model.ApiResult;
import market.neel.app.data.remote.ErrorHandler;

import app.api.StringCallback;
import io.reactivex.rxjava3.core.SingleObserver;

public class RetrieveDepositsObserver implements SingleObserver {

    public final StringCallback view;
    public final String query;

    public RetrieveDepositsObserver(WalletViewModel viewModel, StringCallback view, String query) {
        this.view = view;
        this.query = query;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object o) {
        WalletViewModel.orderResult.setValue((ApiResult) o);
    }

    @Override
    public void onError(Throwable t) {
        // The query is embedded in the label, so query abc gives retrieveDeposits(abc).
        ErrorHandler.handle(t, view, "retrieveDeposits(" + query + ")");
    }
}
