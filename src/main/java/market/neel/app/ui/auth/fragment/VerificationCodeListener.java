package market.neel.app.ui.auth.fragment;

import rx.SchedulerProvider;

import scheduling.MainThreadScheduler;

import viewmodel.SignUpViewModel;

import market.neel.app.data.model.User;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.widget.MyEditText;

import captcha.CaptchaClient;

import callback.SuccessCallback;

/**
 * Captcha success for resending the code. It repeats login with the same phone and password and a
 * fresh captcha token.
 */
public class VerificationCodeListener implements SuccessCallback {

    public final TwoStepLoginDialog dialog;
    public final String phone;
    public final String password;

    public VerificationCodeListener(TwoStepLoginDialog dialog, String phone, String password) {
        this.dialog = dialog;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onSuccess(Object object) {
        // Assumes a CaptchaResult; any other type throws ClassCastException.
        final CaptchaClient.CaptchaResult result = (CaptchaClient.CaptchaResult)object;
        ((MyEditText)dialog.binding.edtVerificationCode).setText("");
        ((AuthActivity) dialog.p0()).progressDialog.show();
        SignUpViewModel viewModel = dialog.authViewModel;
        String captchaToken = result.getToken();
        ResendSmsCallback callback = new ResendSmsCallback(this, result);
        User user = new User(phone, password, captchaToken);
        // The outcome goes to ResendSmsCallback, which receives both this listener and the captcha
        // result.
        viewModel.apiHolder.login(user).j(SchedulerProvider.io).g(MainThreadScheduler.get()).b(callback);

    }
}
