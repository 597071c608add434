/*
 * After a captcha succeeds in the two-step flow, sends the verification request. It shows the
 * activity's delegate, builds a User from the phone, password and new captcha token, and calls
 * authenticateWithCode with the stored token and a freshly signed nonce. The request runs on the
 * IO scheduler and delivers on the main thread, either to ViewModelResultHandler on success or to
 * TwoStepRegisterErrorHandler on error; the error handler receives every input, including the
 * captcha token.
 */
package market.neel.app.ui.auth.fragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import viewmodel.SignUpViewModel;
import viewmodel.TwoStepRegisterErrorHandler;
import viewmodel.ViewModelResultHandler;

import app.api.ApiHolder;

import market.neel.app.data.model.User;
import market.neel.app.ui.auth.AuthActivity;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnSuccessListener;

import app.util.AppUtils;

public class TwoStepRegisterListener implements OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse> {
    public final TwoStepLoginDialog dialog;
    public final String phone;
    public final String password;
    /**
     * Forwarded to authenticateWithCode unchanged; it is separate from the captcha token obtained
     * in onSuccess.
     */
    public final String token;

    public TwoStepRegisterListener(TwoStepLoginDialog dialog, String phone, String password, String token) {
        this.dialog = dialog;
        this.phone = phone;
        this.password = password;
        this.token = token;
    }

    @Override
    public void onSuccess(SafetyNetApi.RecaptchaTokenResponse object) {
        final SafetyNetApi.RecaptchaTokenResponse result = object;
        ((AuthActivity) dialog.requireActivity()).delegate.show();
        SignUpViewModel viewModel = dialog.authViewModel;
        String captchaToken = result.getTokenResult();
        User user = new User(phone, password, captchaToken);
        ApiHolder apiHolder = viewModel.apiHolder;
        // A new signed nonce is made for each request; if the map lacks the NONCE or SIGNATURE
        // key, HashMap.get returns null and that argument is sent as null.
        HashMap<String, String> signatureParams = AppUtils.createSignedNonce();
        apiHolder.apiService.authenticateWithCode(user, token, "android.shop.example", signatureParams.get("NONCE"), signatureParams.get("SIGNATURE"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ViewModelResultHandler(viewModel, 0), new TwoStepRegisterErrorHandler(dialog, phone, password, token, captchaToken));
    }
}
