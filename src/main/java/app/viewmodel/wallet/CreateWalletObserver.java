/*
 * Observes a create-wallet request: it stores the subscription handle, posts the result to
 * pairsResult, or reports the error with the wallet name and type.
 */
package app.viewmodel.wallet;

import io.reactivex.rxjava3.disposables.Disposable;

import market.neel.app.data.model.ApiResult;
import market.neel.app.data.remote.ErrorHandler;

import io.reactivex.rxjava3.core.SingleObserver;

public class CreateWalletObserver implements SingleObserver {

    public final WalletViewModel viewModel;
    public final String walletName;
    public final String walletType;

    public CreateWalletObserver(WalletViewModel viewModel, String walletName, String walletType) {
        this.viewModel = viewModel;
        this.walletName = walletName;
        this.walletType = walletType;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Each subscription overwrites the static pendingDisposable, so only the latest request's
        // handle is held.
        WalletViewModel.pendingDisposable = d;
    }

    @Override
    public void onSuccess(Object o) {
        WalletViewModel.pairsResult.setValue((ApiResult) o);
    }

    @Override
    public void onError(Throwable t) {
        // The label embeds both arguments: name main with type spot gives createWallet(main,spot).
        ErrorHandler.handle(t, viewModel.errorListener, "createWallet(" + walletName + "," + walletType + ")");
    }
}
