package app.auth.listeners;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.auth.fragment.VerificationFragment;

/**
 * Click handler of the SMS code screen: kind 0 the verify button, 1 the login text, 2 the terms
 * text (which goes back, as on the two-step dialog).
 */
public final class VerificationButtonListener implements View.OnClickListener {

	public final VerificationFragment fragment;
	// 0 verify, 1 go to login, 2 go back
	public final int kind;

	public VerificationButtonListener(VerificationFragment fragment, int kind) {
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public final void onClick(View view) {
		VerificationFragment f = fragment;
		switch (kind) {
			case 0: {
				AppUtils.hideKeyboard(f.requireActivity());
				String code = f.binding.edtVerificationCode.getText().toString().trim();
				if (code.isEmpty()) {
					AppUtils.showAlertDefault(f.requireActivity(), f.getString(R.string.empty_fields), true);
					f.binding.edtVerificationCode.requestFocus();
				} else {
					// The answer reaches VerificationResultObserver 0 through verificationResult.
					((AuthActivity) f.requireActivity()).delegate.show();
					f.authViewModel.verifyCode(f.requireArguments().getString("phone"), code);
				}
				break;
			}
			case 1:
				NavHostFragment.findNavController(f).navigate(R.id.action_verificationFragment_to_loginFragment);
				break;
			default:
				((AuthActivity) f.requireActivity()).goBack();
				break;
		}
	}
}
