package app.viewmodel.auth;

import io.reactivex.rxjava3.functions.Consumer;

import app.api.StringCallback;
import app.viewmodel.wallet.WalletViewModel;
import viewmodel.SignUpViewModel;

import market.neel.app.data.model.sent.ChangePasswordObject;
import market.neel.app.data.remote.ErrorHandler;

import app.api.model.BankAccount;

/**
 * Error consumer of the account and password requests: hands the error to ErrorHandler with the
 * callback of the screen that sent the request and a tag naming the request.
 */
public final class RequestErrorHandler implements Consumer<Throwable> {

    /**
     * 0 base token, 1 bank account, 2 change password, 3 recovery code.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    public final String code;

    /**
     * POST base token: the error goes to the dialog's callback.
     */
    public RequestErrorHandler(StringCallback callback, String symbol) {
        this(0, callback, symbol, null);
    }

    /**
     * POST identity/BankAccounts: the error goes to the view model's error listener.
     */
    public RequestErrorHandler(WalletViewModel viewModel, BankAccount account) {
        this(1, viewModel, account, null);
    }

    /**
     * PUT identity/User/ChangePassword: the error goes to the view model's error listener.
     */
    public RequestErrorHandler(WalletViewModel viewModel, ChangePasswordObject passwordObject) {
        this(2, viewModel, passwordObject, null);
    }

    /**
     * GET identity/Recover/{mobile}/{code}: the error goes to SignUpViewModel.stringCallback.
     */
    public RequestErrorHandler(String mobileNumber, String code) {
        this(3, null, mobileNumber, code);
    }

    private RequestErrorHandler(int kind, Object target, Object argument, String code) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.code = code;
    }

    @Override
    public void accept(Throwable throwable) {
        switch (kind) {
            case 0:
                ErrorHandler.handle(throwable, (StringCallback) target, "setBaseToken(" + argument + ")");
                break;
            case 1:
                ErrorHandler.handle(throwable, ((WalletViewModel) target).errorListener, "addBankAccount");
                break;
            case 2:
                ErrorHandler.handle(throwable, ((WalletViewModel) target).errorListener, "changePassword");
                break;
            default:
                ErrorHandler.handle(throwable, SignUpViewModel.stringCallback,
                        "getPasswordRecovery(" + argument + "," + code + ")");
                break;
        }
    }
}
