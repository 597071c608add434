package viewmodel;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import market.neel.app.data.model.ApiResult;
import market.neel.app.data.remote.ErrorHandler;

import app.dto.response.Order;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Receives the answer to an order cancellation. The result (holding the cancelled order) goes to
 * WalletViewModel.ordersHistoryResult, which the trades screen observes; an error goes to the view
 * model's error listener.
 */
public class CancelOrderObserver implements SingleObserver<ApiResult> {

    public final WalletViewModel viewModel;
    public final Order order;

    public CancelOrderObserver(WalletViewModel viewModel, Order order) {
        this.viewModel = viewModel;
        this.order = order;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(ApiResult result) {
        WalletViewModel.ordersHistoryResult.setValue(result);
    }

    @Override
    public void onError(Throwable t) {
        ErrorHandler.handle(t, viewModel.errorListener, "cancelOrder(" + order.id + ")");
    }
}
