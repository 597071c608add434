package handlers;

import io.reactivex.rxjava3.functions.Consumer;

import market.neel.app.data.model.ApiResult;

import app.viewmodel.wallet.WalletViewModel;

/**
 * Success consumers of the transaction screen's requests.
 */
public final class TransactionHandlers implements Consumer<ApiResult> {

    /**
     * A cancelled withdrawal: posts the result to WalletViewModel.emptyResult, which closes the
     * transaction screen.
     */
    public static final TransactionHandlers ON_SUCCESS = new TransactionHandlers();

    private TransactionHandlers() {
    }

    @Override
    public void accept(ApiResult result) {
        WalletViewModel.emptyResult.setValue(result);
    }
}
