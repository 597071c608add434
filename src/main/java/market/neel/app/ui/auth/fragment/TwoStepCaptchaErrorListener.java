package market.neel.app.ui.auth.fragment;

import market.neel.app.R;

import app.util.AppUtils;

import callback.FailureCallback;

/**
 * Any captcha failure on the two-step dialog shows captcha_error; the exception is ignored.
 */
public class TwoStepCaptchaErrorListener implements FailureCallback {
    public final TwoStepLoginDialog dialog;

    public TwoStepCaptchaErrorListener(TwoStepLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.showAlertDefault(dialog.p0(),dialog.K(R.string.captcha_error),true);
    }
}
