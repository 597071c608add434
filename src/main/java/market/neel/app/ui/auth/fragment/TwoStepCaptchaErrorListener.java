/*
 * Reports a failed captcha request in the two-step dialog by showing the captcha error string as
 * an alert on the dialog's activity; the exception is not used.
 */
package market.neel.app.ui.auth.fragment;

import market.neel.app.R;

import app.util.AppUtils;

import com.google.android.gms.tasks.OnFailureListener;

public class TwoStepCaptchaErrorListener implements OnFailureListener {
    public final TwoStepLoginDialog dialog;

    public TwoStepCaptchaErrorListener(TwoStepLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.showAlertDefault(dialog.requireActivity(),dialog.getString(R.string.captcha_error),true);
    }
}
