package market.neel.app.ui.auth.fragment;

import market.neel.app.R;

import app.util.AppUtils;

import callback.FailureCallback;

/**
 * Behaves the same as TwoStepCaptchaErrorListener: any failure shows captcha_error.
 */
public class TwoStepCaptchaFailureListener implements FailureCallback {
    public final TwoStepLoginDialog dialog;

    public TwoStepCaptchaFailureListener(TwoStepLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.showAlertDefault(dialog.p0(),dialog.K(R.string.captcha_error),true);
    }
}
