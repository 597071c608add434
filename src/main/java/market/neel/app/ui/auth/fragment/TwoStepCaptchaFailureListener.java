/*
 * Shows the same captcha error alert on the two-step dialog's activity as
 * TwoStepCaptchaErrorListener whenever its task fails, ignoring the exception.
 */
package market.neel.app.ui.auth.fragment;

import market.neel.app.R;

import app.util.AppUtils;

import com.google.android.gms.tasks.OnFailureListener;

public class TwoStepCaptchaFailureListener implements OnFailureListener {
    public final TwoStepLoginDialog dialog;

    public TwoStepCaptchaFailureListener(TwoStepLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.showAlertDefault(dialog.requireActivity(),dialog.getString(R.string.captcha_error),true);
    }
}
