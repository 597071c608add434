/*
 * When the captcha request fails, shows the captcha_error string in an alert on the fragment's
 * activity; the exception itself is not read or shown.
 */
package market.neel.app.ui.auth.fragment;

import app.util.AppUtils;

import market.neel.app.R;

import com.google.android.gms.tasks.OnFailureListener;

public class CaptchaErrorCallback implements OnFailureListener {

    public final VerificationFragment fragment;

    public CaptchaErrorCallback(VerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.captcha_error), true);
    }
}
