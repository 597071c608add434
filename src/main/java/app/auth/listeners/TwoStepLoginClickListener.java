package app.auth.listeners;

import android.view.View;

import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.ui.auth.fragment.TwoStepCaptchaErrorListener;
import market.neel.app.ui.auth.fragment.TwoStepCaptchaFailureListener;
import market.neel.app.ui.auth.fragment.TwoStepLoginDialog;
import market.neel.app.ui.auth.fragment.TwoStepRegisterListener;
import market.neel.app.ui.auth.fragment.VerificationCodeListener;

/**
 * Click handler of the two-step login dialog: kind 0 the verify button (captcha, then the code is
 * sent with the credentials), 1 the resend link (captcha, then login again, which sends a new
 * code).
 */
public final class TwoStepLoginClickListener implements View.OnClickListener {

	public final TwoStepLoginDialog dialog;
	public final String phone;
	public final String password;
	// 0 verify, 1 resend
	public final int kind;

	public TwoStepLoginClickListener(TwoStepLoginDialog dialog, String phone, String password, int kind) {
		this.dialog = dialog;
		this.phone = phone;
		this.password = password;
		this.kind = kind;
	}

	@Override
	public final void onClick(View view) {
		TwoStepLoginDialog d = dialog;
		switch (kind) {
			case 0: {
				String code = d.binding.edtVerificationCode.getText().toString().trim();
				if (code.isEmpty()) {
					AppUtils.showAlertDefault(d.requireActivity(), d.getString(R.string.empty_fields), true);
					d.binding.edtVerificationCode.requestFocus();
				} else {
					d.captchaClient.verifyWithRecaptcha(d.getString(R.string.recaptcha_site_key))
							.addOnSuccessListener(d.requireActivity(), new TwoStepRegisterListener(d, phone, password, code))
							.addOnFailureListener(d.requireActivity(), new TwoStepCaptchaErrorListener(d));
				}
				break;
			}
			default:
				// Resend is locked again at once, so a second tap cannot send another request.
				d.startCountdown();
				d.captchaClient.verifyWithRecaptcha(d.getString(R.string.recaptcha_site_key))
						.addOnSuccessListener(d.requireActivity(), new VerificationCodeListener(d, phone, password))
						.addOnFailureListener(d.requireActivity(), new TwoStepCaptchaFailureListener(d));
				break;
		}
	}
}
