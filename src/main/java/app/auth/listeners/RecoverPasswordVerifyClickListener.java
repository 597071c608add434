package app.auth.listeners;

import android.view.View;

import java.util.HashMap;
import java.util.Objects;

import app.api.ApiHolder;
import app.rx.ResponseMapper;
import app.rx.android.SchedulerProvider;
import app.util.AppUtils;
import app.viewmodel.auth.ErrorCodesAlt;
import app.viewmodel.auth.SignUpViewModel;
import market.neel.app.R;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.auth.fragment.RecoverPasswordVerifyFragment;

/**
 * Click handler for the recovery verify screen: kind 0 checks and submits the code, and any other
 * kind only navigates back.
 */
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

				AppUtils.hideKeyboard(f.p());
				f.binding.codeInput.clearFocus();

				// The code is trimmed before it is stored on the fragment, so input made only of
				// spaces counts as empty below.
				f.code = f.binding.codeInput.getText().toString().trim();

				// An empty code refocuses the input and shows an alert, and no request is sent.
				if (f.code.length() == 0) {

					f.binding.codeInput.requestFocus();
					AppUtils.showAlertDefault(f.p0(), compat.colors.K(R.string.empty_fields), true);

				} else {

					((AuthActivity) f.p0()).loadingDialog.show();
					SignUpViewModel viewModel = f.viewModel;

					// The response handler receives the same email and code values that were sent.
					final String emailVal = f.email;
					final String codeVal = f.code;

					ApiHolder api = viewModel.apiHolder;
					// Throws NullPointerException if the view model has no ApiHolder, before the
					// request is built.
					Objects.requireNonNull(api);
					// Each request gets a fresh map, and its NONCE and SIGNATURE entries go into
					// the call.
					HashMap<String, String> stringStringHashMap = AppUtils.createSignedNonce();

					api.service.verifyRecoverCode(emailVal, codeVal, "client.example", stringStringHashMap.get("NONCE"), stringStringHashMap.get("SIGNATURE"))
							.subscribeOn(ResponseMapper.IO)
							.observeOn(SchedulerProvider.mainThread())
							.subscribe(ErrorCodesAlt.RECOVER_PASSWORD_VERIFY, new com.microsoft.signalr.f_2(emailVal, codeVal));
				}
				break;
			default:

				((AuthActivity) fragment.p0()).goBack();
				break;
		}
	}
}
