/*
 * Observes a suggested-fee request for an order. It always ends by posting a FeeState to
 * orderStateEvent, carrying the fee on success and null on failure.
 */
package app.viewmodel.wallet;

import io.reactivex.rxjava3.disposables.Disposable;

import market.neel.app.data.model.ApiResult;
import market.neel.app.data.model.sent.CreateOrderObject;
import market.neel.app.data.remote.ErrorHandler;

import io.reactivex.rxjava3.core.SingleObserver;
import app.dto.form.FeeState;

public class OrderSuggestedFeeObserver implements SingleObserver {

    public final WalletViewModel viewModel;
    public final CreateOrderObject order;

    public OrderSuggestedFeeObserver(WalletViewModel viewModel, CreateOrderObject order) {
        this.viewModel = viewModel;
        this.order = order;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object o) {
        ApiResult<Float> result = (ApiResult<Float>) o;
        // The first FeeState argument is false in both outcomes; the fee is the Float held inside
        // the ApiResult.
        WalletViewModel.orderStateEvent.setValue(new FeeState(false, result.getResult()));
    }

    @Override
    public void onError(Throwable t) {
        ErrorHandler.handle(t, viewModel.errorListener, "getOrderSuggestedFee : " + order.toString());
        // Posted after the error is reported, so observers still receive a final state when the
        // request fails.
        WalletViewModel.orderStateEvent.setValue(new FeeState(false, null));
    }
}
