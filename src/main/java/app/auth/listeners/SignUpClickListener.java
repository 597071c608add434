package app.auth.listeners;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.github.florent37.expansionpanel.ExpansionLayout;

import java.util.regex.Pattern;

import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.ui.auth.fragment.SignUpCaptchaErrorListener;
import market.neel.app.ui.auth.fragment.SignUpCaptchaSuccessListener;
import market.neel.app.ui.auth.fragment.SignUpFragment;

/**
 * Click handler of the sign-up screen: kind 0 the sign-up button, 1 the login text, 2 the referral
 * header.
 */
public final class SignUpClickListener implements View.OnClickListener {

	public final SignUpFragment fragment;
	// 0 sign up, 1 go to login, 2 open or close the referral panel
	public final int kind;

	public SignUpClickListener(SignUpFragment fragment, int kind) {
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public final void onClick(View view) {
		SignUpFragment f = fragment;
		switch (kind) {
			case 0: {
				AppUtils.hideKeyboard(f.requireActivity());
				String phone = f.binding.edtPhoneNumber.getText().toString().trim();
				String password = f.binding.edtPassword.getText().toString().trim();
				String repeatPassword = f.binding.edtRepeatPassword.getText().toString().trim();
				String referralCode = f.binding.edtReferralCode.getText().toString().trim();

				// The same checks as the change-password screen: no empty field, at least 8
				// characters with a lowercase letter, an uppercase letter and a digit, and an equal
				// repeat. Only the first failure is reported.
				if (phone.isEmpty() || password.isEmpty() || repeatPassword.isEmpty()) {
					AppUtils.showAlertDefault(f.requireActivity(), f.getString(R.string.empty_fields), true);
				} else if (!Pattern.compile("(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,}").matcher(password).matches()) {
					AppUtils.showAlertDefault(f.requireActivity(), f.getString(R.string.invalid_password), true);
					f.binding.edtPassword.requestFocus();
				} else if (!password.equals(repeatPassword)) {
					AppUtils.showAlertDefault(f.requireActivity(), f.getString(R.string.passcode_and_repeat_not_equals_2), true);
					f.binding.edtRepeatPassword.requestFocus();
				} else {
					// Stored before the captcha starts: SignUpCaptchaSuccessListener reads them when
					// the token arrives.
					f.phoneNumber = phone;
					f.password = password;
					f.referralCode = referralCode;
					f.captchaClient.verifyWithRecaptcha(f.getString(R.string.recaptcha_site_key))
							.addOnSuccessListener(f.requireActivity(), new SignUpCaptchaSuccessListener(f))
							.addOnFailureListener(f.requireActivity(), new SignUpCaptchaErrorListener(f));
				}
				break;
			}
			case 1:
				NavHostFragment.findNavController(f).navigate(R.id.action_signUpFragment_to_loginFragment);
				break;
			default: {
				// The panel's listener (set in SignUpFragment) swaps the header arrow.
				ExpansionLayout layout = f.binding.referralExpansionLayout;
				if (layout.R) {
					layout.G(true, true);
				} else {
					layout.H(true, true);
				}
				break;
			}
		}
	}
}
