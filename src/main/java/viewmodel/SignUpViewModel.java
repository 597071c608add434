package viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.api.ApiHolder;
import app.api.StringCallback;
import app.di2.ResultConsumer;
import app.util.AppUtils;
import app.util.EventLiveData;

import market.neel.app.data.model.ApiResult;
import market.neel.app.data.model.User;
import market.neel.app.data.model.sent.RecoverPasswordObject;
import market.neel.app.data.model.sent.SignUpObject;
import market.neel.app.data.remote.ErrorHandler;
import market.neel.app.ui.auth.fragment.SignUpFragment;

/**
 * View model of the auth screens: sign-up and its SMS code, login (with the two-step code) and
 * password recovery. Each answer reaches the screens through one of the static single-delivery
 * events below; a failed request goes through ErrorHandler to the StringCallback of the screen that
 * sent it.
 */
public class SignUpViewModel extends ViewModel {

    /**
     * ApplicationId header of the auth requests this class signs.
     */
    public static final String APPLICATION_ID = "android.shop.example";

    /**
     * Answer of POST identity/Register sent from the sign-up form (SignUpObserver 0 opens the SMS
     * code screen).
     */
    public static final EventLiveData<ApiResult> signUpResult = new EventLiveData<>();
    /**
     * Answer of POST identity/Register sent again from the SMS code screen (resend).
     */
    public static final EventLiveData<ApiResult> resendResult = new EventLiveData<>();
    /**
     * A finished login or registration: the answer of PUT identity/Register/{mobile}/finalize on
     * the SMS code screen, or the saved login answer once a session token is stored.
     */
    public static final EventLiveData<ApiResult> verificationResult = new EventLiveData<>();
    /**
     * Answer of POST identity/Authenticate sent from the login screen (posted by
     * ResultConsumer.authResult).
     */
    public static final EventLiveData<ApiResult> authResultEvent = new EventLiveData<>();
    /**
     * Answer of POST identity/Recover (a recovery code was sent).
     */
    public static final EventLiveData<ApiResult> recoverResult = new EventLiveData<>();
    /**
     * Answer of GET identity/Recover/{mobile}/{code} (the recovery code is valid).
     */
    public static final EventLiveData<ApiResult> recoverVerifyResult = new EventLiveData<>();
    /**
     * Answer of PUT identity/Recover/{mobile}/{code} (the new password is set).
     */
    public static final EventLiveData<ApiResult> newPasswordResult = new EventLiveData<>();

    /**
     * The sign-up screen whose view was created last; it receives the register errors.
     */
    public static SignUpFragment activeFragment;
    /**
     * The SMS code screen (or recovery screen) whose view was created last; it receives the errors
     * of the requests it sends.
     */
    public static StringCallback stringCallback;
    /**
     * Keeps the latest login answer for the screen that finishes the login.
     */
    public static final SessionManager sessionManager = new SessionManager();

    public final ApiHolder apiHolder;
    public final TokenHandler tokenHandler = new TokenHandler();

    public SignUpViewModel(ApiHolder apiHolder) {
        this.apiHolder = apiHolder;
    }

    /**
     * Holds the latest login answer (its token and the account's two-step method).
     */
    public static final class SessionManager {
        public ApiResult result;

        public void saveResult(ApiResult result) {
            this.result = result;
        }
    }

    /**
     * Stores a new session token and reports the finished login through verificationResult, with
     * the login answer the session manager holds.
     */
    public final class TokenHandler {
        public void handle(String token) {
            apiHolder.saveToken(token);
            verificationResult.setValue(sessionManager.result);
        }
    }

    /**
     * Marks the user as logged in ("Login" preference), which the splash and wallet screens read.
     */
    public void setLoggedIn(boolean loggedIn) {
        apiHolder.setLoggedIn(loggedIn);
    }

    /**
     * POST identity/Register from the sign-up form; the answer goes to signUpResult, an error to
     * the active sign-up screen.
     */
    public void register(String phone, String password, String referralCode, String captchaToken) {
        registration(phone, password, referralCode, captchaToken)
                .subscribe(signUpResult::setValue,
                        e -> ErrorHandler.handle(e, activeFragment, "register(" + phone + ")"));
    }

    /**
     * POST identity/Register again from the SMS code screen, so a new code is sent; the answer goes
     * to resendResult, an error to stringCallback.
     */
    public void signUp(String phone, String password, String referralCode, String captchaToken) {
        registration(phone, password, referralCode, captchaToken)
                .subscribe(resendResult::setValue,
                        e -> ErrorHandler.handle(e, stringCallback, "signUp(" + phone + ")"));
    }

    /** The signed identity/Register call both sign-up steps make, answered on the main thread. */
    private Single<ApiResult<String>> registration(String phone, String password, String referralCode, String captchaToken) {
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        return apiHolder.apiService.register(new SignUpObject(phone, password, referralCode, captchaToken), APPLICATION_ID,
                        keyHash.get("NONCE"), keyHash.get("SIGNATURE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * PUT identity/Register/{mobileNumber}/finalize with the SMS code; the answer (with the session
     * token) goes to verificationResult, an error to stringCallback.
     */
    public void verifyCode(String phone, String code) {
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        apiHolder.apiService.finalizeRegistration(phone, code, APPLICATION_ID, keyHash.get("NONCE"), keyHash.get("SIGNATURE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(verificationResult::setValue,
                        e -> ErrorHandler.handle(e, stringCallback, "finalizeRegistration(" + phone + ")"));
    }

    /**
     * POST identity/Authenticate; the answer goes to authResultEvent, an error to the callback.
     */
    public void login(String phone, String password, String captchaToken, StringCallback callback) {
        apiHolder.login(new User(phone, password, captchaToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer.authResult,
                        e -> ErrorHandler.handle(e, callback, "login(" + phone + ")"));
    }

    /**
     * POST identity/Recover, which sends a recovery code to the phone; the answer goes to
     * recoverResult, an error to the callback.
     */
    public void recoverPassword(String phone, String captchaToken, StringCallback callback) {
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        apiHolder.apiService.requestPasswordRecovery(new RecoverPasswordObject(phone, captchaToken), APPLICATION_ID,
                        keyHash.get("NONCE"), keyHash.get("SIGNATURE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recoverResult::setValue,
                        e -> ErrorHandler.handle(e, callback, "requestPasswordRecovery(" + phone + ")"));
    }

    /**
     * PUT identity/Recover/{mobileNumber}/{code} with the new password; the answer goes to
     * newPasswordResult, an error to the callback.
     */
    public void setNewPassword(String phone, String code, String password, StringCallback callback) {
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        apiHolder.apiService.confirmPasswordRecovery(password, phone, code, APPLICATION_ID, keyHash.get("NONCE"),
                        keyHash.get("SIGNATURE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newPasswordResult::setValue,
                        e -> ErrorHandler.handle(e, callback, "confirmPasswordRecovery(" + phone + ")"));
    }
}
