package app.ui.dialog;

import android.view.View;

import java.util.HashMap;
import java.util.Objects;

import app.api.ApiHolder;
import app.api.ResponseHandlers;
import app.api.ResponseMapper;
import app.api.SchedulerProvider;
import app.api.StringCallback;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.dialog.TwoStepVerificationDialog;

/**
 * Kinds 0 and 1 only record the chosen channel; any other kind sends the code request for that
 * channel.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final TwoStepVerificationDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                this.dialog.binding.setVerificationType("Email");
                break;
            }
            case 1: {
                this.dialog.binding.setVerificationType("MobileNumber");
                break;
            }
            default: {
                TwoStepVerificationDialog dialog = this.dialog;
                ((WalletActivity)dialog.p0()).loadingDialog.show();
                WalletViewModel walletViewModel = dialog.viewModel;
                // Whatever the last Email or MobileNumber click stored; if none was made, whatever
                // value the binding already holds.
                String string = dialog.binding.verificationType;
                StringCallback stringCallback = dialog.callback;
                ApiHolder apiHolder = walletViewModel.repository;
                // Throws NullPointerException before any request is built, after the loading
                // dialog is already shown.
                Objects.requireNonNull(apiHolder);
                // Each click signs a new nonce; NONCE and SIGNATURE must come from this same map.
                HashMap<String, String> map = AppUtils.createSignedNonce();
                apiHolder.api.requestVerificationCode(string, apiHolder.getAuthToken(), "android.wallet.example", map.get("NONCE"), map.get("SIGNATURE")).j(ResponseMapper.backgroundScheduler).g(SchedulerProvider.mainThread()).h(ResponseHandlers.accountsResult, new com.microsoft.signalr.f_2(stringCallback, string));
            }
        }
    }

    public DialogClickListener(TwoStepVerificationDialog twoStepVerificationDialog, int kind) {
        this.kind = kind;
        this.dialog = twoStepVerificationDialog;
    }
}
