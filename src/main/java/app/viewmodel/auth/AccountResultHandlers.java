package app.viewmodel.auth;

import io.reactivex.rxjava3.functions.Consumer;

import app.viewmodel.wallet.WalletViewModel;

import market.neel.app.data.model.ApiResult;

/**
 * Shared success consumers for the account requests (bank accounts, email).
 */
public final class AccountResultHandlers {

    /**
     * Posts the reply of POST identity/BankAccounts to WalletViewModel.cancelResult, which the
     * add-bank-account screen observes.
     */
    public static final Consumer<ApiResult> ADD_BANK_ACCOUNT = result -> WalletViewModel.cancelResult.setValue(result);

    /**
     * Posts the reply of PUT identity/Verify/Email/{code} to WalletViewModel.stopResult, which the
     * email verification screen observes.
     */
    public static final Consumer<ApiResult> VERIFY_EMAIL = result -> WalletViewModel.stopResult.setValue(result);

    private AccountResultHandlers() {
    }
}
