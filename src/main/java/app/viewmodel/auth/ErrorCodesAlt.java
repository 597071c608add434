package app.viewmodel.auth;

import io.reactivex.rxjava3.functions.Consumer;

import app.viewmodel.wallet.WalletViewModel;
import viewmodel.SignUpViewModel;

import market.neel.app.data.model.ApiResult;

/**
 * Shared success consumers for the password requests.
 */
public final class ErrorCodesAlt {

    /**
     * Posts the reply of PUT identity/User/ChangePassword to WalletViewModel.depositResult, which
     * the change-password screen observes (it then ends the session).
     */
    public static final Consumer<ApiResult> CHANGE_PASSWORD = result -> WalletViewModel.depositResult.setValue(result);

    /**
     * Posts the reply of GET identity/Recover/{mobile}/{code} to SignUpViewModel.recoverVerifyResult,
     * which the recovery code screen observes.
     */
    public static final Consumer<ApiResult> RECOVER_PASSWORD_VERIFY = result -> SignUpViewModel.recoverVerifyResult.setValue(result);

    private ErrorCodesAlt() {
    }
}
