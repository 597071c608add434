/*
 * Handles clicks on the identification-verification screen and picks its action by the mode given
 * at construction. Mode 0 asks the view model for a fresh code; any other mode validates the typed
 * code and sends it to the server. The submit path reads state held by the fragment (trackId,
 * verifyListener, viewModel, binding). The server reply goes to an IdentificationObserver built
 * from the view model and verifyListener.
 */
package app.wallet.inject;

import android.view.View;

import java.util.HashMap;

import app.api.ApiCallback;
import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.auth.IdentificationVerifyFragment;
import app.dto.profile.Profile;
import app.api.ApiHolder;
import app.util.AppUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import viewmodel.IdentificationObserver;
import app.viewmodel.wallet.WalletViewModel;

public final class IdentificationVerifyClickListener implements View.OnClickListener {

    public final int mode;
    public final IdentificationVerifyFragment fragment;

    public IdentificationVerifyClickListener(IdentificationVerifyFragment identificationVerifyFragment, int mode) {
        this.mode = mode;
        this.fragment = identificationVerifyFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    // resend the verification code
                    IdentificationVerifyFragment identificationVerifyFragment = this.fragment;
                    // Empties the input before a new code is requested;
                    // IdentificationVerifyObserver's default mode is what dismisses the dialog,
                    // starts the countdown and stores the new trackId.
                    identificationVerifyFragment.binding.codeInput.setText("");
                    ((WalletActivity) identificationVerifyFragment.requireActivity()).loadingDialog.show();
                    identificationVerifyFragment.viewModel.getVerificationIdentificationCode();
                    return;
                }
            default:
                {
                    // submit the entered verification code
                    IdentificationVerifyFragment identificationVerifyFragment = this.fragment;
                    // Checks run in order: missing profile, then empty trackId, then empty code.
                    // Each failure shows an alert and sends nothing.
                    if ((Profile) WalletViewModel.profile.getValue() == null) {
                        AppUtils.showAlertDefault(identificationVerifyFragment.requireActivity(),
                                identificationVerifyFragment.getString(R.string.error_occurred_in_receive_data), true);
                    } else {
                        // Trimmed, so input made only of spaces counts as empty.
                        String code = identificationVerifyFragment.binding.codeInput.getText().toString().trim();
                        // IdentificationVerifyObserver's default mode fills trackId from a
                        // code-send result, so an empty value here means no such result is held.
                        if (identificationVerifyFragment.trackId.isEmpty()) {
                            AppUtils.showAlertDefault(identificationVerifyFragment.requireActivity(),
                                    identificationVerifyFragment.getString(R.string.error_occurred_in_receive_data), true);
                        } else if (code.isEmpty()) {
                            AppUtils.showAlertDefault(identificationVerifyFragment.requireActivity(),
                                    identificationVerifyFragment.getString(R.string.enter_validation_code), true);
                            identificationVerifyFragment.binding.codeInput.requestFocus();
                        } else {
                            ((WalletActivity) identificationVerifyFragment.requireActivity()).loadingDialog.show();
                            WalletViewModel viewModel = identificationVerifyFragment.viewModel;
                            String verificationToken = identificationVerifyFragment.trackId;
                            ApiCallback apiCallback = identificationVerifyFragment.verifyListener;
                            ApiHolder repository = viewModel.repository;
                            // A signed nonce map is created for this request, and its NONCE and
                            // SIGNATURE entries are sent along with the session token and the
                            // fixed client string.
                            HashMap<String, String> signature = AppUtils.createSignedNonce();
                            // The request runs on the io scheduler and its result is delivered on
                            // the Android main thread, so IdentificationObserver runs there.
                            repository.apiService.verifyIdentificationCode(verificationToken, code,
                                            repository.getToken(), "mobile.client.example",
                                            signature.get("NONCE"), signature.get("SIGNATURE"))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new IdentificationObserver(viewModel, apiCallback));
                        }
                    }
                    return;
                }
        }
    }
}
