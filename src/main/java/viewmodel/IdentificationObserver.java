package viewmodel;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import market.neel.app.data.model.ApiResult;
import market.neel.app.data.remote.FinnotechErrorHandler;

import app.api.ApiCallback;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Receives the answer to submitting the identification code. On success the token is renewed,
 * so that it carries the new identification state; the identification screen moves on when the
 * renewal's result arrives. Identification (Finnotech) errors go to the screen's ApiCallback,
 * other errors to the view model's error listener.
 */
public class IdentificationObserver implements SingleObserver<ApiResult> {

    public final WalletViewModel viewModel;
    public final ApiCallback apiCallback;

    public IdentificationObserver(WalletViewModel viewModel, ApiCallback apiCallback) {
        this.viewModel = viewModel;
        this.apiCallback = apiCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(ApiResult result) {
        viewModel.renewToken();
    }

    @Override
    public void onError(Throwable e) {
        FinnotechErrorHandler.handle(e, viewModel.errorListener, apiCallback);
    }
}
