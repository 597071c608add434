/*
 * Handles the recovery code screen's buttons: kind 0 reads and trims the code into the fragment's
 * code field and either alerts on empty input or sends it with the fragment's email to
 * getPasswordRecovery, while other kinds ask AuthActivity to go back.
 */
package app.auth.listeners;

import android.view.View;

import java.util.HashMap;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.api.ApiHolder;
import app.util.AppUtils;
import app.viewmodel.auth.ErrorCodesAlt;
import app.viewmodel.auth.RequestErrorHandler;
import viewmodel.SignUpViewModel;
import market.neel.app.R;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.auth.fragment.RecoverPasswordVerifyFragment;

public final class RecoverPasswordVerifyClickListener implements View.OnClickListener {

	// 0 submits the verification code, any other value goes back
	public final int kind;
	public final RecoverPasswordVerifyFragment fragment;

	public RecoverPasswordVerifyClickListener(RecoverPasswordVerifyFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {

		switch (kind) {
			case 0:
				RecoverPasswordVerifyFragment f = fragment;

				AppUtils.hideKeyboard(f.getActivity());
				f.binding.codeInput.clearFocus();

				f.code = f.binding.codeInput.getText().toString().trim();

				if (f.code.length() == 0) {

					f.binding.codeInput.requestFocus();
					AppUtils.showAlertDefault(f.requireActivity(), f.getString(R.string.empty_fields), true);

				} else {

					((AuthActivity) f.requireActivity()).delegate.show();
					// The activity's delegate is shown before the request; results arrive on the
					// main thread at ErrorCodesAlt.RECOVER_PASSWORD_VERIFY or at a
					// RequestErrorHandler holding email and code.
					SignUpViewModel viewModel = f.authViewModel;

					final String emailVal = f.email;
					final String codeVal = f.code;

					ApiHolder api = viewModel.apiHolder;
					// Throws NullPointerException before any request if the view model has no
					// ApiHolder.
					Objects.requireNonNull(api);
					HashMap<String, String> stringStringHashMap = AppUtils.createSignedNonce();

					api.apiService.getPasswordRecovery(emailVal, codeVal, "client.example", stringStringHashMap.get("NONCE"), stringStringHashMap.get("SIGNATURE"))
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(ErrorCodesAlt.RECOVER_PASSWORD_VERIFY, new RequestErrorHandler(emailVal, codeVal));
				}
				break;
			default:

				((AuthActivity) fragment.requireActivity()).goBack();
				break;
		}
	}
}
