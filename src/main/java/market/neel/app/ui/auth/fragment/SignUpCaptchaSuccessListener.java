/*
 * Continues sign-up once the captcha task succeeds: it shows the activity's delegate, then passes
 * the fragment's stored phone number, password and referral code, along with the new token, to the
 * view model's register call.
 */
package market.neel.app.ui.auth.fragment;

import android.util.Log;

import market.neel.app.ui.auth.AuthActivity;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnSuccessListener;

public class SignUpCaptchaSuccessListener implements OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse> {

    public final SignUpFragment fragment;

    public SignUpCaptchaSuccessListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SafetyNetApi.RecaptchaTokenResponse object) {
        final SafetyNetApi.RecaptchaTokenResponse result = object;
        Log.i("Captcha", "onSuccess -> result token received");

        ((AuthActivity)fragment.requireActivity()).delegate.show();

        // The three fields are read from the fragment at this moment, so they must already hold
        // the submitted values when the captcha resolves; authViewModel must also be set by then.
        fragment.authViewModel.register(fragment.phoneNumber,fragment.password,fragment.referralCode,result.getTokenResult());

    }
}
