/*
 * Repeats the login request in the two-step dialog after a fresh captcha token arrives. It empties
 * the verification code field, shows the activity's delegate, and calls the view model's login
 * with a User built from the stored phone, password and new token. The result goes to a
 * ResendSmsCallback that holds this listener and the captcha response.
 */
package market.neel.app.ui.auth.fragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import viewmodel.SignUpViewModel;

import market.neel.app.data.model.User;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.widget.MyEditText;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnSuccessListener;

public class VerificationCodeListener implements OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse> {

    public final TwoStepLoginDialog dialog;
    public final String phone;
    public final String password;

    public VerificationCodeListener(TwoStepLoginDialog dialog, String phone, String password) {
        this.dialog = dialog;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onSuccess(SafetyNetApi.RecaptchaTokenResponse object) {
        final SafetyNetApi.RecaptchaTokenResponse result = object;
        ((MyEditText)dialog.binding.edtVerificationCode).setText("");
        ((AuthActivity) dialog.requireActivity()).delegate.show();
        // The dialog's authViewModel and binding must both be set, since this method dereferences
        // them without checks.
        SignUpViewModel viewModel = dialog.authViewModel;
        String captchaToken = result.getTokenResult();
        ResendSmsCallback callback = new ResendSmsCallback(this, result);
        User user = new User(phone, password, captchaToken);
        // Work runs on the IO scheduler and results are observed on the main thread, so the
        // callback can touch views.
        viewModel.apiHolder.login(user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);

    }
}
