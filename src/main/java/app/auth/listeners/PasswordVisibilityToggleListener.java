/*
 * Toggles whether one of SetNewPasswordFragment's two password fields shows its text when the
 * drawable on its left side is tapped. kind picks the field, and the fragment's passwordHidden or
 * repeatPasswordHidden flag records its current state.
 */
package app.auth.listeners;

import android.text.InputType;

import java.util.Objects;

import market.neel.app.ui.auth.fragment.SetNewPasswordFragment;
import market.neel.app.ui.widget.DrawableClickListener;
import market.neel.app.ui.widget.DrawableClickListener.DrawableSide;

public final class PasswordVisibilityToggleListener implements DrawableClickListener {

	// 0 toggles the password field, any other value the repeat field
	public final int kind;
	public final SetNewPasswordFragment fragment;

	public PasswordVisibilityToggleListener(SetNewPasswordFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onDrawableClick(DrawableSide target) {

		switch (kind) {
			case 0:
				SetNewPasswordFragment f = fragment;

				// Taps on any other side are ignored; the input type is set from the flag and then
				// the flag is flipped, so each tap swaps between visible text and a masked
				// password.
				Objects.requireNonNull(f);

				if (target == DrawableSide.LEFT) {

					if (f.passwordHidden) {
						f.binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
					} else {
						f.binding.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
					}

					f.passwordHidden = !f.passwordHidden;
				}
				break;
			default:
				SetNewPasswordFragment frg = fragment;

				Objects.requireNonNull(frg);

				if (target == DrawableSide.LEFT) {

					if (frg.repeatPasswordHidden) {
						frg.binding.repeatPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
					} else {
						frg.binding.repeatPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
					}

					frg.repeatPasswordHidden = !frg.repeatPasswordHidden;
				}
				break;
		}
	}
}
