/*
 * Receives results for the identification-verification screen in two roles: as an ApiCallback it
 * reports API errors, and as a lifecycle Observer its onChanged acts by the mode set at
 * construction. Mode 1 reloads the profile, mode 2 finishes a successful verification and
 * navigates on, and any other mode records a newly sent code. Every branch except mode 1 dismisses
 * the activity's loading dialog first.
 */
package app.wallet.inject;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.Button;

import androidx.navigation.fragment.NavHostFragment;

import app.api.ApiCallback;
import app.wallet.ActionClickListener;
import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.auth.IdentificationVerifyFragment;
import app.dto.profile.Profile;
import app.status.FinnotechError;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;
import g4.NavigationHelper;

public final class IdentificationVerifyObserver implements ApiCallback, androidx.lifecycle.Observer {

    public final int mode;
    public final IdentificationVerifyFragment fragment;

    public IdentificationVerifyObserver(IdentificationVerifyFragment identificationVerifyFragment, int mode) {
        this.mode = mode;
        this.fragment = identificationVerifyFragment;
    }

    @Override
    public void handleApiError(String message, FinnotechError error) {
        IdentificationVerifyFragment fragment = this.fragment;
        Log.i("FinnotechException", "received in finnotechApiException");
        ((WalletActivity) fragment.requireActivity()).dismissLoadingDialog();
        // Errors other than ExDefault and Ex14 show their message in a short alert. Those two open
        // a non-cancelable dialog whose btnOk is handled by an ActionClickListener given the
        // fragment and the dialog.
        if (error != FinnotechError.ExDefault && error != FinnotechError.Ex14) {
            AppUtils.showAlert(fragment.requireActivity(), message, 1000L, true);
        } else {
            Dialog dialog = new Dialog(fragment.requireContext());
            dialog.setContentView(R.layout.layout_identification_invalid_information_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setWindowAnimations(R.style.WithdrawalInfoDialogStyle);
            dialog.setCancelable(false);
            ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new ActionClickListener(fragment, dialog));
            dialog.show();
        }
    }

    @Override
    public void onChanged(Object apiResult) {
        switch (mode) {
            case 1:
                {
                    this.fragment.viewModel.getProfile();
                    return;
                }
            case 2:
                {
                    IdentificationVerifyFragment fragment = this.fragment;
                    ((WalletActivity) fragment.requireActivity()).dismissLoadingDialog();
                    // The success alert is shown before the profile is checked, so a null profile
                    // gives the success alert followed by an error alert.
                    AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.success_message), false);
                    Profile profile = WalletViewModel.profile.getValue();
                    if (profile == null) {
                        AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.error_occurred_in_receive_data), true);
                    } else if (profile.isEmailVerified()) {
                        NavigationHelper.navigate(NavHostFragment.findNavController(fragment),
                                R.id.action_identificationVerifyFragment_to_emailVerifiedFragment, null);
                    } else {
                        NavigationHelper.navigate(NavHostFragment.findNavController(fragment),
                                R.id.action_identificationVerifyFragment_to_enterEmailFragment, null);
                    }
                    return;
                }
            default:
                {
                    // a new verification code was sent
                    IdentificationVerifyFragment fragment = this.fragment;
                    // Assumes an ApiResult whose getResult() is a String; any other type throws
                    // ClassCastException.
                    ApiResult result = (ApiResult) apiResult;
                    ((WalletActivity) fragment.requireActivity()).dismissLoadingDialog();
                    fragment.startCountdown();
                    AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.resend_code_text), false);
                    // Stored last, after the countdown and alert;
                    // IdentificationVerifyClickListener will not submit while trackId is empty.
                    fragment.trackId = (String) result.getResult();
                    return;
                }
        }
    }
}
