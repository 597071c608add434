package app.injection2;

import android.view.View;

import java.util.HashMap;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.WithdrawalVerifyFragment;
import app.util.AppUtils;
import app.viewmodel.wallet.TwoStringErrorHandler;
import app.viewmodel.wallet.WalletViewModel;
import app.data.ApiHolder;
import app.callback.ErrorCodes;
import app.callback.ErrorCodesAlt;

public final class WithdrawalVerifyClickListener implements View.OnClickListener {
    public final WithdrawalVerifyFragment fragment;
    public final int mode;

    public WithdrawalVerifyClickListener(WithdrawalVerifyFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 submits the typed code. Any other mode clears the input and asks the server for a
        // new code.
        if (this.mode == 0) {
            // submit the entered verification code
            WithdrawalVerifyFragment fragment = this.fragment;
            AppUtils.hideKeyboard(fragment.p0());
            // A blank or whitespace-only code shows a message and refocuses the input without
            // sending any request.
            if (fragment.binding.codeInput.getText().toString().trim().isEmpty()) {
                AppUtils.showMessage(fragment.p0(), fragment.K(R.string.enter_validation_code), true);
                fragment.binding.codeInput.requestFocus();
            } else {
                fragment.binding.codeInput.clearFocus();
                ((WalletActivity) fragment.p0()).loadingDialog.show();
                int requestType = fragment.requestType;
                // requestType 1 and 2 choose the verify endpoint and its error handler. Any other
                // value shows the loading dialog but sends nothing.
                if (requestType == 1) {
                    WalletViewModel viewModel = fragment.viewModel;
                    String id = fragment.request.getId();
                    String code = fragment.binding.codeInput.getText().toString().trim();
                    ApiHolder repository = viewModel.repository;
                    // Nonce and signature are built fresh for each request and read from the map
                    // by the keys "NONCE" and "SIGNATURE".
                    HashMap<String, String> headers = AppUtils.createSignatureHeaders();
                    repository.api.verifyWithdrawal(id, code, repository.getAuthToken(), "android.app.example",
                                    headers.get("NONCE"), headers.get("SIGNATURE")).j(ab.a_2.c)
                            .g(ia.b_2.a()).h(ErrorCodes.VERIFY_HANDLER, new TwoStringErrorHandler(viewModel, id, code, 0));
                } else if (requestType == 2) {
                    WalletViewModel viewModel = fragment.viewModel;
                    String id = fragment.request.getId();
                    String code = fragment.binding.codeInput.getText().toString().trim();
                    ApiHolder repository = viewModel.repository;
                    HashMap<String, String> headers = AppUtils.createSignatureHeaders();
                    repository.api.verifyIrtWithdrawal(id, code, repository.getAuthToken(), "android.app.example",
                                    headers.get("NONCE"), headers.get("SIGNATURE")).j(ab.a_2.c)
                            .g(ia.b_2.a()).h(ErrorCodesAlt.VERIFY_HANDLER, new TwoStringErrorHandler(viewModel, id, code, 1));
                }
            }
        } else {
            // request a new verification code
            WithdrawalVerifyFragment fragment = this.fragment;
            // The old code is cleared so it is not submitted against the newly issued request.
            fragment.binding.codeInput.setText("");
            int requestType = fragment.requestType;
            if (requestType == 1) {
                ((WalletActivity) fragment.p0()).loadingDialog.show();
                fragment.viewModel.withdraw(fragment.request.getTokenName(), fragment.request.getNetwork(),
                        fragment.request.getAddress(), fragment.request.getAmount());
            } else if (requestType == 2) {
                ((WalletActivity) fragment.p0()).loadingDialog.show();
                fragment.viewModel.withdrawIrt(fragment.request.getTokenName(), fragment.request.getNetwork(),
                        fragment.request.getAddress(), fragment.request.getAmount());
            }
            // The mode 1 observer gets the resend result, restarts the timer and may replace the
            // stored request.
            WalletViewModel.resendResult.e(fragment.L(), new WithdrawalVerifyObserver(fragment, 1));
        }
    }
}
