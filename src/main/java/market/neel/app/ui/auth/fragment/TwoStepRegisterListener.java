package market.neel.app.ui.auth.fragment;

import rx.SchedulerProvider;

import scheduling.MainThreadScheduler;

import java.util.HashMap;

import viewmodel.SignUpViewModel;
import viewmodel.TwoStepRegisterErrorHandler;
import viewmodel.ViewModelResultHandler;

import network.ApiHolder;

import market.neel.app.data.model.User;
import market.neel.app.ui.auth.AuthActivity;

import captcha.CaptchaClient;

import callback.SuccessCallback;

import app.util.AppUtils;

/**
 * After the captcha succeeds, sends the entered two-step code for verification.
 */
public class TwoStepRegisterListener implements SuccessCallback {
    public final TwoStepLoginDialog dialog;
    public final String phone;
    public final String password;
    public final String token;

    public TwoStepRegisterListener(TwoStepLoginDialog dialog, String phone, String password, String token) {
        this.dialog = dialog;
        this.phone = phone;
        this.password = password;
        this.token = token;
    }

    @Override
    public void onSuccess(Object object) {
        final CaptchaClient.CaptchaResult result = (CaptchaClient.CaptchaResult)object;
        ((AuthActivity) dialog.p0()).progressDialog.show();
        SignUpViewModel viewModel = dialog.authViewModel;
        // Two tokens travel here: the captcha token goes inside User, and the constructor's token
        // goes as its own argument.
        String captchaToken = result.getToken();
        User user = new User(phone, password, captchaToken);
        ApiHolder apiHolder = viewModel.apiHolder;
        // A missing NONCE or SIGNATURE entry is passed as null.
        HashMap<String, String> signatureParams = AppUtils.getSignatureParams();
        // The error handler gets the credentials and both tokens; success goes to
        // ViewModelResultHandler with index 0.
        apiHolder.api.verifyTwoStepCode(user, token, "android.shop.example", signatureParams.get("NONCE"), signatureParams.get("SIGNATURE"))
                .j(SchedulerProvider.io).g(MainThreadScheduler.get())
                .h(new ViewModelResultHandler(viewModel, 0), new TwoStepRegisterErrorHandler(dialog, phone, password, token, captchaToken));
    }
}
