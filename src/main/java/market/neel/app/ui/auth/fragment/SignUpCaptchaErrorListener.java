/*
 * Reports a failed captcha request during sign-up: when the task fails, it shows the captcha error
 * string as an alert on the fragment's activity and does not use the exception itself.
 */
package market.neel.app.ui.auth.fragment;

import market.neel.app.R;

import app.util.AppUtils;

import com.google.android.gms.tasks.OnFailureListener;

public class SignUpCaptchaErrorListener implements OnFailureListener {

    public final SignUpFragment fragment;

    public SignUpCaptchaErrorListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.showAlertDefault(fragment.requireActivity(),fragment.getString(R.string.captcha_error),true);
    }
}
