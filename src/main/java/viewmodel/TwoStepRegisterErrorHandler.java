package viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

import market.neel.app.data.remote.ErrorHandler;
import market.neel.app.ui.auth.fragment.TwoStepLoginDialog;

/**
 * Error consumer of POST identity/Authenticate/{code}: the error reaches the two-step dialog
 * (which hides the loading dialog and shows the message) with a tag naming the request.
 */
public final class TwoStepRegisterErrorHandler implements Consumer<Throwable> {

    public final TwoStepLoginDialog dialog;
    public final String phone;
    public final String password;
    public final String code;
    public final String captchaToken;

    public TwoStepRegisterErrorHandler(TwoStepLoginDialog dialog, String phone, String password, String code,
                                       String captchaToken) {
        this.dialog = dialog;
        this.phone = phone;
        this.password = password;
        this.code = code;
        this.captchaToken = captchaToken;
    }

    @Override
    public void accept(Throwable throwable) {
        // The password and the captcha token stay out of the tag, which is sent to Sentry.
        ErrorHandler.handle(throwable, dialog, "verifyTwoStepCode(" + phone + "," + code + ")");
    }
}
