package market.neel.app.ui.auth.fragment;

import androidx.annotation.NonNull;

import app.api.model.TwoStepVerification;

import io.reactivex.rxjava3.core.SingleObserver;

import viewmodel.SignUpViewModel;

import market.neel.app.data.model.ApiResult;
import market.neel.app.data.remote.ErrorHandler;
import market.neel.app.ui.auth.AuthActivity;

import com.google.android.gms.safetynet.SafetyNetApi;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Handles the resend response. On success the next step depends on the account's two-step
 * verification method.
 */
public class ResendSmsCallback implements SingleObserver<Object> {

    public final VerificationCodeListener parent;
    public final SafetyNetApi.RecaptchaTokenResponse request;

    public ResendSmsCallback(VerificationCodeListener listener, SafetyNetApi.RecaptchaTokenResponse request) {
        this.parent = listener;
        this.request = request;
    }


    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onSuccess(@NonNull Object callback) {

        ApiResult result = (ApiResult) callback;
        ((AuthActivity) parent.dialog.requireActivity()).dismissLoadingDialog();

        // Any method other than the exact string "None" means a new code was sent, so the resend
        // countdown starts again. Only "None" saves the session and hands the token on. The method
        // must not be null.
        if (!((TwoStepVerification) result.getResult()).getTwoStepVerificationMethod().equals("None")) {
            parent.dialog.startCountdown();
        } else {
            SignUpViewModel.sessionManager.saveResult(result);
            parent.dialog.authViewModel.tokenHandler.handle(((TwoStepVerification) result.getResult()).getToken());
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The phone number is included in the context text passed to the error handler.
        ErrorHandler.handle(e, parent.dialog, "Resend Sms -> login(" + parent.phone + ")");
    }
}
