package market.neel.app.ui.auth.fragment;

import androidx.annotation.NonNull;

import app.api.model.TwoStepVerification;

import rx.ResultObserver;

import viewmodel.SignUpViewModel;

import market.neel.app.data.model.ApiResult;
import market.neel.app.data.remote.ErrorHandler;
import market.neel.app.ui.auth.AuthActivity;

import captcha.CaptchaClient;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Handles the resend response. On success the next step depends on the account's two-step
 * verification method.
 */
public class ResendSmsCallback implements ResultObserver {

    public final VerificationCodeListener parent;
    public final CaptchaClient.CaptchaResult request;

    public ResendSmsCallback(VerificationCodeListener listener, CaptchaClient.CaptchaResult request) {
        this.parent = listener;
        this.request = request;
    }


    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onSuccess(@NonNull Object callback) {

        ApiResult result = (ApiResult) callback;
        ((AuthActivity) parent.fragment.requireActivity()).dismissLoadingDialog();

        // Any method other than the exact string "None" opens the two-step screen. Only "None"
        // saves the session and hands the token on. The method must not be null.
        if (!((TwoStepVerification) result.getResult()).getTwoStepVerificationMethod().equals("None")) {
            parent.fragment.showTwoStepVerification();
        } else {
            SignUpViewModel.sessionManager.saveResult(result);
            parent.fragment.authViewModel.tokenHandler.handle(((TwoStepVerification) result.getResult()).getToken());
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The phone number is included in the context text passed to the error handler.
        ErrorHandler.handle(e, parent.fragment, "Resend Sms -> login(" + parent.phone + ")");
    }
}
