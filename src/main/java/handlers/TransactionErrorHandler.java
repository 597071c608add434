package handlers;

import io.reactivex.rxjava3.functions.Consumer;

import market.neel.app.data.remote.ErrorHandler;

import app.viewmodel.wallet.WalletViewModel;

/**
 * Reports a failed withdrawal cancellation to the view model's error listener, labelled with the
 * withdrawal id.
 */
public final class TransactionErrorHandler implements Consumer<Throwable> {

    public final WalletViewModel viewModel;
    public final String transactionId;

    public TransactionErrorHandler(WalletViewModel viewModel, String transactionId) {
        this.viewModel = viewModel;
        this.transactionId = transactionId;
    }

    @Override
    public void accept(Throwable t) {
        ErrorHandler.handle(t, viewModel.errorListener, "cancelWithdrawal(" + transactionId + ")");
    }
}
