/*
 * Handles the single result of an order-creation request. On success it posts to the shared
 * openOrdersResult; on failure it logs to Sentry and reports through the view model's
 * errorListener.
 */
package app.viewmodel.wallet;

import io.reactivex.rxjava3.disposables.Disposable;
import io.sentry.Sentry;

import market.neel.app.data.model.ApiResult;
import market.neel.app.data.model.sent.CreateOrderObject;
import market.neel.app.data.remote.ErrorHandler;

import io.reactivex.rxjava3.core.SingleObserver;

public class CreateOrderObserver implements SingleObserver {

    public final WalletViewModel viewModel;
    public final CreateOrderObject order;

    public CreateOrderObserver(WalletViewModel viewModel, CreateOrderObject order) {
        this.viewModel = viewModel;
        this.order = order;
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel the request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object o) {
        WalletViewModel.openOrdersResult.setValue((ApiResult) o);
    }

    @Override
    public void onError(Throwable t) {
        // Sentry receives the message and the order's toString before the normal error path runs.
        Sentry.captureMessage("CreateOrderException : " + t.getLocalizedMessage() + " --- createOrderObject.toString : " + order.toString());
        ErrorHandler.handle(t, viewModel.errorListener, "createOrder : " + order.toString());
    }
}
