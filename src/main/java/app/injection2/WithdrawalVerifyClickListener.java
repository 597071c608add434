/*
 * Handles the two buttons of WithdrawalVerifyFragment, chosen by mode. Mode 0 hides the keyboard
 * and rejects an empty trimmed code. Otherwise it shows the loading dialog and sends the code with
 * a fresh signed nonce, to verifyTransfer when withdrawalType is 1 or to verifyWithdrawal when it
 * is 2. The request runs on the io scheduler and its result arrives on the main thread. Any other
 * mode clears the code and repeats the earlier transfer or validateTransfer request using the
 * stored withdrawal's token, network, address and amount. It then registers a
 * WithdrawalVerifyObserver in mode 1 on withdrawalResultEvent.
 */
package app.injection2;

import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.WithdrawalVerifyFragment;
import app.util.AppUtils;
import app.viewmodel.wallet.TwoStringErrorHandler;
import app.viewmodel.wallet.WalletViewModel;
import app.api.ApiHolder;
import app.callback.ErrorCodes;

public final class WithdrawalVerifyClickListener implements View.OnClickListener {
    public final WithdrawalVerifyFragment fragment;
    public final int mode;

    public WithdrawalVerifyClickListener(WithdrawalVerifyFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode == 0) {
            // submit the entered verification code
            WithdrawalVerifyFragment fragment = this.fragment;
            AppUtils.hideKeyboard(fragment.requireActivity());
            // Trimming makes a code of only spaces count as empty, so the alert shows and focus
            // goes back to the input.
            if (fragment.binding.codeInput.getText().toString().trim().isEmpty()) {
                AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.enter_validation_code), true);
                fragment.binding.codeInput.requestFocus();
            } else {
                fragment.binding.codeInput.clearFocus();
                ((WalletActivity) fragment.requireActivity()).loadingDialog.show();
                int requestType = fragment.withdrawalType;
                if (requestType == 1) {
                    WalletViewModel viewModel = fragment.viewModel;
                    String id = fragment.withdrawal.getId();
                    String code = fragment.binding.codeInput.getText().toString().trim();
                    ApiHolder repository = viewModel.repository;
                    // Each submit builds a new signed map; its NONCE and SIGNATURE entries become
                    // the last two arguments of the call.
                    HashMap<String, String> headers = AppUtils.createSignedNonce();
                    // ErrorCodes.VERIFY_HANDLER takes the success result. The
                    // TwoStringErrorHandler takes the view model, id and code, with a final 0 here
                    // and 1 on the withdrawal path below.
                    repository.apiService.verifyTransfer(id, code, repository.getToken(), "android.app.example",
                                    headers.get("NONCE"), headers.get("SIGNATURE")).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(ErrorCodes.VERIFY_HANDLER, new TwoStringErrorHandler(viewModel, id, code, 0));
                } else if (requestType == 2) {
                    WalletViewModel viewModel = fragment.viewModel;
                    String id = fragment.withdrawal.getId();
                    String code = fragment.binding.codeInput.getText().toString().trim();
                    ApiHolder repository = viewModel.repository;
                    HashMap<String, String> headers = AppUtils.createSignedNonce();
                    repository.apiService.verifyWithdrawal(id, code, repository.getToken(), "android.app.example",
                                    headers.get("NONCE"), headers.get("SIGNATURE")).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(ErrorCodes.VERIFY_HANDLER, new TwoStringErrorHandler(viewModel, id, code, 1));
                }
            }
        } else {
            // request a new verification code
            WithdrawalVerifyFragment fragment = this.fragment;
            // The input is cleared first, so the user must type the newly sent code rather than
            // submit the old one again.
            fragment.binding.codeInput.setText("");
            int requestType = fragment.withdrawalType;
            if (requestType == 1) {
                ((WalletActivity) fragment.requireActivity()).loadingDialog.show();
                fragment.viewModel.transfer(fragment.withdrawal.getToken(), fragment.withdrawal.getNetworkName(),
                        fragment.withdrawal.getDestinationInputAddress(), fragment.withdrawal.getAmount());
            } else if (requestType == 2) {
                ((WalletActivity) fragment.requireActivity()).loadingDialog.show();
                fragment.viewModel.validateTransfer(fragment.withdrawal.getToken(), fragment.withdrawal.getNetworkName(),
                        fragment.withdrawal.getDestinationInputAddress(), fragment.withdrawal.getAmount());
            }
            // Registered on every resend click, whatever withdrawalType is, and bound to the
            // fragment's view lifecycle owner rather than the fragment itself.
            WalletViewModel.withdrawalResultEvent.observe(fragment.getViewLifecycleOwner(), new WithdrawalVerifyObserver(fragment, 1));
        }
    }
}
