/*
 * Sends a failed call's error either to apiCallback, when FinnotechError recognizes the first
 * server error's message, or through the matching Exceptions class to callback. Non-HTTP errors,
 * status 521 and any exception caught during the lookup end in callback with a fixed fallback
 * string.
 */
package market.neel.app.data.remote;

import android.app.Application;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import app.status.FinnotechError;

import app.api.StringCallback;
import app.api.ApiCallback;

import io.sentry.Sentry;

import java.lang.reflect.Method;

import retrofit2.HttpException;

import market.neel.app.NeelApp;
import market.neel.app.R;
import market.neel.app.data.model.ApiResult;

import app.wallet.inject.IdentificationVerifyObserver;

/**
 * Variant of ErrorHandler. An error message known to FinnotechError goes to apiCallback instead of
 * callback.
 * There are no existence pre-checks, so any lookup failure drops into the inner catch and yields
 * the generic UnexpectedException message.
 */
@Keep
public class FinnotechErrorHandler {

    public static void handle(Throwable throwable, final StringCallback callback, ApiCallback apiCallback) {
        final Application app = NeelApp.instance;

        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;
            try {
                int errorCode = error.code();
                Log.i("ErrorHandler", "error code : " + errorCode);

                // Status 521 is answered before the error body is read, so such responses never
                // reach the message or type lookup.
                if (errorCode == 521) {
                    Exceptions.UnknownException.notifyError(callback, app.getString(R.string.UnexpectedException));
                    return;
                }

                // An empty body makes Gson return null, so the getErrors call below throws inside
                // the inner try; an IOException from reading the body, or malformed JSON, goes to
                // the outer catch instead.
                ApiResult apiResult = new Gson().fromJson(error.response().errorBody().string(), ApiResult.class);
                try {
                    // The type is read before the message, so a null or empty errors array fails
                    // here and the FinnotechError lookup never runs.
                    String errorTypeStr = apiResult.getErrors()[0].getType();
                    // The provider's message is checked before the type, so a recognized message
                    // wins even when the type also maps to a class in Exceptions.
                    FinnotechError finnotechError = FinnotechError.getValue(apiResult.getErrors()[0].getMessage());
                    if (finnotechError != null) {
                        // The cast below needs apiCallback to be an IdentificationVerifyObserver.
                        // Any other implementation throws ClassCastException, and the inner catch
                        // then sends the generic message to callback.
                        String message = app.getString(finnotechError.getTranslatedMessageRes());
                        ((IdentificationVerifyObserver) apiCallback).handleApiError(message, finnotechError);
                    } else {
                        Class errorClass = Class.forName("market.neel.app.data.remote.Exceptions$" + errorTypeStr);
                        Method method = errorClass.getDeclaredMethod("notifyError", StringCallback.class, String.class);

                        method.invoke(null, callback, app.getString(ApiException.valueOf(errorTypeStr).getMessageRes()));
                    }
                } catch (Exception rc) {
                    rc.printStackTrace();
                    Log.i("ErrorHandler", "e.getLocalizedMessage : " + rc.getLocalizedMessage());
                    Sentry.captureMessage("Finnotech Error Handler : " + rc.getLocalizedMessage());
                    Exceptions.UnknownException.notifyError(callback, app.getString(R.string.UnexpectedException));
                }

            } catch (Exception e) {
                // Both catch blocks log, report and send the same text, so a failure to read the
                // body and a failed lookup look the same to the user and in Sentry.
                e.printStackTrace();
                Log.i("ErrorHandler", "e.getLocalizedMessage : " + e.getLocalizedMessage());
                Sentry.captureMessage("Finnotech Error Handler : " + e.getLocalizedMessage());
                Exceptions.UnknownException.notifyError(callback, app.getString(R.string.UnexpectedException));
            }
        } else {
            // Unlike ErrorHandler, this path adds no caller tag and logs nothing locally, and its
            // message comes from the UnknownHostException string resource.
            Sentry.captureMessage("Finnotech Error Handler : " + throwable.getLocalizedMessage());
            Exceptions.UnknownHostException.notifyError(callback, app.getString(R.string.UnknownHostException));
        }
    }
}
