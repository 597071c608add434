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
import profile.Profile;
import app.status.FinnotechError;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;

/**
 * One class handles three results, chosen by mode. Mode 1 reloads the profile, mode 2 handles a
 * verified code, and any other mode handles a resent code.
 */
public final class IdentificationVerifyObserver implements ApiCallback, androidx.lifecycle.s_2 {

    public final int mode;
    public final IdentificationVerifyFragment fragment;

    public IdentificationVerifyObserver(IdentificationVerifyFragment identificationVerifyFragment, int mode) {
        this.mode = mode;
        this.fragment = identificationVerifyFragment;
    }

    public void handleApiError(String message, FinnotechError error) {
        IdentificationVerifyFragment fragment = this.fragment;
        Log.i("FinnotechException", "received in finnotechApiException");
        ((WalletActivity) fragment.p0()).hideLoading();
        // ExDefault and Ex14 open the invalid-information dialog; every other error shows a timed
        // message for 1000 ms.
        if (error != FinnotechError.ExDefault && error != FinnotechError.Ex14) {
            AppUtils.showTimedMessage(fragment.p0(), message, 1000L, true);
        } else {
            Dialog dialog = new Dialog(fragment.q0());
            dialog.setContentView(R.layout.layout_identification_invalid_information_dialog);
            // Color 0 is fully transparent, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setWindowAnimations(R.style.WithdrawalInfoDialogStyle);
            // The dialog cannot be cancelled, so it closes only through the OK button's listener.
            dialog.setCancelable(false);
            ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new ActionClickListener(fragment, dialog));
            dialog.show();
        }
    }

    @Override
    public void e(Object apiResult) {
        switch (mode) {
            case 1:
                {
                    this.fragment.viewModel.fetchProfile();
                    return;
                }
            case 2:
                {
                    IdentificationVerifyFragment fragment = this.fragment;
                    ((WalletActivity) fragment.p0()).hideLoading();
                    AppUtils.showMessage(fragment.p0(), fragment.K(R.string.success_message), false);
                    // If the profile is null, only an error message is shown and no navigation
                    // happens. Otherwise the route depends on whether the email is already
                    // verified.
                    Profile profile = WalletViewModel.profileData.d();
                    if (profile == null) {
                        AppUtils.showMessage(fragment.p0(), fragment.K(R.string.error_occurred_in_receive_data), true);
                    } else if (profile.isEmailVerified()) {
                        g4.c_2.a(NavHostFragment.D0(fragment),
                                R.id.action_identificationVerifyFragment_to_emailVerifiedFragment, null);
                    } else {
                        g4.c_2.a(NavHostFragment.D0(fragment),
                                R.id.action_identificationVerifyFragment_to_enterEmailFragment, null);
                    }
                    return;
                }
            default:
                {
                    // a new verification code was sent
                    IdentificationVerifyFragment fragment = this.fragment;
                    // In this branch apiResult must be an ApiResult whose result is a String; any
                    // other type fails the cast.
                    ApiResult result = (ApiResult) apiResult;
                    ((WalletActivity) fragment.p0()).hideLoading();
                    fragment.startTimer();
                    AppUtils.showMessage(fragment.p0(), fragment.K(R.string.resend_code_text), false);
                    // The token from this response replaces the earlier one, so a later submit
                    // uses the latest code.
                    fragment.verificationToken = (String) result.getResult();
                    return;
                }
        }
    }
}
