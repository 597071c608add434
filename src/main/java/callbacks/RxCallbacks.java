package callbacks;

import io.reactivex.rxjava3.functions.Consumer;

import market.neel.app.data.model.ApiResult;

import app.viewmodel.wallet.WalletViewModel;

/**
 * Shared success consumers for requests sent from the security screen.
 */
public final class RxCallbacks {

    /**
     * Posts the two-step verification method reply to {@link WalletViewModel#addressEvent}, which
     * the security screen observes.
     */
    public static final Consumer<ApiResult<String>> ON_SUCCESS = result -> WalletViewModel.addressEvent.setValue(result);

    private RxCallbacks() {
    }
}
