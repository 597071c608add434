package app.auth.listeners;

import android.os.Bundle;
import android.text.InputType;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import market.neel.app.R;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.auth.fragment.SignUpFragment;
import market.neel.app.ui.widget.DrawableClickListener;

/**
 * Kind 0 observes SignUpViewModel.signUpResult and opens the SMS code screen. Kinds 1 and 2 are
 * the drawable taps that show or hide the password and the repeat-password field.
 */
public final class SignUpObserver implements Observer, DrawableClickListener {

	public final SignUpFragment fragment;
	// 0 sign-up result, 1 password field, 2 repeat-password field
	public final int kind;

	public SignUpObserver(SignUpFragment fragment, int kind) {
		this.fragment = fragment;
		this.kind = kind;
	}

	/**
	 * A sign-up answer means the SMS code was sent: the code screen gets the values the form sent.
	 */
	@Override
	public void onChanged(Object value) {
		SignUpFragment f = fragment;
		((AuthActivity) f.requireActivity()).dismissLoadingDialog();
		Bundle args = new Bundle();
		args.putString("phone", f.phoneNumber);
		args.putString("password", f.password);
		args.putString("referCode", f.referralCode);
		NavHostFragment.findNavController(f).navigate(R.id.action_signUpFragment_to_verificationFragment, args);
	}

	/**
	 * Only a tap on the left drawable toggles. A true flag means the text is masked, so the field
	 * switches to plain text; the flag is flipped afterwards.
	 */
	@Override
	public void onDrawableClick(DrawableSide target) {
		if (target != DrawableSide.LEFT) {
			return;
		}
		SignUpFragment f = fragment;
		if (kind == 1) {
			f.binding.edtPassword.setInputType(f.passwordVisible
					? InputType.TYPE_CLASS_TEXT
					: InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
			f.passwordVisible = !f.passwordVisible;
		} else {
			f.binding.edtRepeatPassword.setInputType(f.repeatPasswordVisible
					? InputType.TYPE_CLASS_TEXT
					: InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
			f.repeatPasswordVisible = !f.repeatPasswordVisible;
		}
	}
}
