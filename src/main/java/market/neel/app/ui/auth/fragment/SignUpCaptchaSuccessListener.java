package market.neel.app.ui.auth.fragment;

import android.util.Log;

import market.neel.app.ui.auth.AuthActivity;

import captcha.CaptchaClient;

import callback.SuccessCallback;

/**
 * Runs after the captcha succeeds and starts registration with the stored sign-up fields.
 */
public class SignUpCaptchaSuccessListener implements SuccessCallback {

    public final SignUpFragment fragment;

    public SignUpCaptchaSuccessListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        // Assumes the callback always delivers a CaptchaResult; any other type throws
        // ClassCastException.
        final CaptchaClient.CaptchaResult result = (CaptchaClient.CaptchaResult)object;
        Log.i("Captcha", "onSuccess -> result token received");

        ((AuthActivity)fragment.p0()).progressDialog.show();

        // Sends the values the fragment held at click time. The progress dialog opens first so
        // onResult can close it.
        fragment.authViewModel.register(fragment.phoneNumber,fragment.password,fragment.referralCode,result.getToken());

    }
}
