/*
 * After a captcha succeeds, clears the entered code, shows the activity's loading delegate, and
 * repeats sign-up with the stored phone, password, refer code and the captcha token. It then
 * observes the shared resendResult for the fragment's view lifecycle, so this request's outcome
 * reaches a VerificationResultObserver in mode 1.
 */
package market.neel.app.ui.auth.fragment;

import app.auth.listeners.VerificationResultObserver;

import viewmodel.SignUpViewModel;

import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.widget.MyEditText;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnSuccessListener;

public class VerificationSuccessCallback implements OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse> {

    public final VerificationFragment fragment;
    public final String phone;
    public final String password;
    public final String referCode;

    public VerificationSuccessCallback(VerificationFragment fragment, String phone, String password, String referCode) {
        this.fragment = fragment;
        this.phone = phone;
        this.password = password;
        this.referCode = referCode;
    }

    @Override
    public void onSuccess(SafetyNetApi.RecaptchaTokenResponse callback) {
        SafetyNetApi.RecaptchaTokenResponse request = callback;
        ((MyEditText) fragment.binding.edtVerificationCode).setText("");
        ((AuthActivity) fragment.requireActivity()).delegate.show();
        fragment.authViewModel.signUp(phone, password, referCode, request.getTokenResult());
        // Each captcha success adds a new observer; earlier ones stay registered until the view
        // lifecycle ends.
        SignUpViewModel.resendResult.observe(fragment.getViewLifecycleOwner(), new VerificationResultObserver(fragment, 1));
    }
}
