package app.callback;

import io.reactivex.rxjava3.functions.Consumer;

import market.neel.app.data.model.ApiResult;

import app.viewmodel.wallet.WalletViewModel;

/**
 * Shared success consumers for withdrawal and transfer requests.
 */
public final class ErrorCodes {

    /**
     * Posts the reply of a transfer or withdrawal verification to
     * {@link WalletViewModel#genericResult}, which the verify screen observes.
     */
    public static final Consumer<ApiResult> VERIFY_HANDLER = result -> WalletViewModel.genericResult.setValue(result);

    private ErrorCodes() {
    }
}
