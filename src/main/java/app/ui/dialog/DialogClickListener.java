/*
 * Click handler for a TwoStepVerificationDialog, with kind choosing the action: 0 and 1 store a
 * verification type in the dialog's binding, and any other value sends the stored type to the
 * server through the view model's repository, reporting errors to the dialog's callback.
 */
package app.ui.dialog;

import android.view.View;

import java.util.HashMap;
import java.util.Objects;

import app.api.ApiHolder;
import app.api.StringCallback;
import app.di2.ResultConsumer;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import market.neel.app.data.remote.ErrorHandler;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.dialog.TwoStepVerificationDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final TwoStepVerificationDialog dialog;

    @Override
    public final void onClick(View view) {
        // The submit branch reads binding.selectedType at click time, so it sends whichever type
        // the last kind 0 or 1 click stored.
        switch (this.kind) {
            case 0: {
                this.dialog.binding.setSelectedType("Email");
                break;
            }
            case 1: {
                this.dialog.binding.setSelectedType("MobileNumber");
                break;
            }
            default: {
                TwoStepVerificationDialog dialog = this.dialog;
                ((WalletActivity)dialog.requireActivity()).loadingDialog.show();
                WalletViewModel walletViewModel = dialog.viewModel;
                String string = dialog.binding.selectedType;
                StringCallback stringCallback = dialog.callback;
                ApiHolder apiHolder = walletViewModel.repository;
                // Throws NullPointerException before any request is built when the repository is
                // missing.
                Objects.requireNonNull(apiHolder);
                HashMap<String, String> map = AppUtils.createSignedNonce();
                // The call runs on an io thread and reports on the main thread; success goes to
                // the shared ResultConsumer.marketsResult, failures to ErrorHandler with a label
                // naming the type, e.g. setTwoStepVerificationMethod(Email).
                apiHolder.apiService.setTwoStepVerificationMethod(string, apiHolder.getToken(), "android.wallet.example", map.get("NONCE"), map.get("SIGNATURE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ResultConsumer.marketsResult, t -> ErrorHandler.handle(t, stringCallback, "setTwoStepVerificationMethod(" + string + ")"));
            }
        }
    }

    public DialogClickListener(TwoStepVerificationDialog twoStepVerificationDialog, int kind) {
        this.kind = kind;
        this.dialog = twoStepVerificationDialog;
    }
}
