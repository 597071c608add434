/*
 * Turns a failed call's Throwable into one user-facing string passed to StringCallback.onResult.
 * For an HttpException the error body is parsed as ApiResult, and the first error's type must name
 * both a nested class of Exceptions, found by reflection, and an ApiException constant that
 * supplies the message resource; that class's notifyError then delivers the text. Each HTTP
 * fallback sends UnknownException a different UnexpectedException string, and every fallback
 * except status 521 is reported to Sentry.
 */
package market.neel.app.data.remote;

import android.app.Application;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import app.api.StringCallback;

import io.sentry.Sentry;

import java.lang.reflect.Method;

import retrofit2.HttpException;

import market.neel.app.NeelApp;
import market.neel.app.R;
import market.neel.app.data.model.ApiResult;

@Keep
public class ErrorHandler {

    private static final String TAG = "ErrorHandlerNeel";

    /**
     * TAG_FROM_OTHER_CLASS only feeds Sentry messages, where it tells reports from different
     * callers apart; it never changes which message the callback gets.
     */
    public static void handle(Throwable throwable, final StringCallback callback, String TAG_FROM_OTHER_CLASS) {
        Log.i(TAG, "throwable.getLocalizedMessage : " + throwable.getLocalizedMessage());
        // Every message is resolved through this Application, so NeelApp.instance must be set
        // before any error is handled.
        final Application app = NeelApp.instance;
        if (throwable instanceof HttpException) {
            Log.i(TAG, "instanceof HttpException");
            HttpException error = (HttpException) throwable;
            try {
                int errorCode = error.code();
                Log.i(TAG, "error code : " + errorCode);
                Log.i(TAG, "error.response().toString() : " + error.response().toString());

                // A 521 status is answered before the body is read, and unlike the other fallbacks
                // it sends no Sentry report.
                if(errorCode == 521){
                    Exceptions.UnknownException.notifyError(callback, app.getString(R.string.UnexpectedException));
                    return;
                }

                // The body is read once into errorBodyStr, which the reports reuse, because a
                // response body can be consumed only once. An empty body makes Gson return null,
                // so the getErrors call below throws and lands in the Level2 catch.
                String errorBodyStr = error.response().errorBody().string();
                ApiResult apiResult = new Gson().fromJson(errorBodyStr, ApiResult.class);
                if (apiResult.getErrors() != null && apiResult.getErrors().length > 0) {
                    String errorTypeStr = apiResult.getErrors()[0].getType();
                    Log.i(TAG, "error type : " + errorTypeStr);

                    // the error type names an inner class of Exceptions, looked up by reflection
                    if (existsClass("market.neel.app.data.remote.Exceptions$" + errorTypeStr, errorBodyStr, TAG_FROM_OTHER_CLASS)) {
                        try {
                            // Example: type "BadIBANException" gives
                            // "market.neel.app.data.remote.Exceptions$BadIBANException", the
                            // binary name of that nested class.
                            Class errorClass = Class.forName("market.neel.app.data.remote.Exceptions$" + errorTypeStr);
                            // getDeclaredMethod needs the exact parameter types, so a nested class
                            // without notifyError(StringCallback, String) throws
                            // NoSuchMethodException into the Level1 catch.
                            Method method = errorClass.getDeclaredMethod("notifyError", StringCallback.class, String.class);

                            // Checking the enum first keeps ApiException.valueOf from throwing
                            // IllegalArgumentException for a type that has a class here but no
                            // constant.
                            if(existsApiException(errorTypeStr)){
                                // invoke takes null as the receiver because notifyError is static;
                                // anything thrown inside it arrives as InvocationTargetException
                                // in the Level1 catch.
                                method.invoke(null, callback, app.getString(ApiException.valueOf(errorTypeStr).getMessageRes()));
                            } else{
                                Log.i(TAG, "ErrorHandler (Level0) -> ApiException not found -> error type : " + errorTypeStr);
                                Sentry.captureMessage("ErrorHandler (Level0) -> ApiException not found -> error type : " + errorTypeStr + " ,Tag : " + TAG_FROM_OTHER_CLASS);
                                Exceptions.UnknownException.notifyError(callback, app.getString(R.string.UnexpectedException0));
                            }
                        } catch (Exception rc) {
                            Log.i(TAG, "ErrorHandler (Level1) : " + rc.getLocalizedMessage());
                            Sentry.captureMessage("ErrorHandler (Level1) : " + rc.getLocalizedMessage() + " Tag : " + TAG_FROM_OTHER_CLASS);
                            Exceptions.UnknownException.notifyError(callback, app.getString(R.string.UnexpectedException1));
                            rc.printStackTrace();
                        }
                    } else {
                        Exceptions.UnknownException.notifyError(callback, app.getString(R.string.UnexpectedException4));
                    }
                } else {
                    Log.i(TAG, "ErrorHandler apiResult.getErrors() null or 0 -> errorBodyStr : " + errorBodyStr + " ,statusCode : " + apiResult.getStatusCode());
                    Sentry.captureMessage("ErrorHandler apiResult.getErrors() null or 0 -> errorBodyStr : " + errorBodyStr + " ,statusCode : " + apiResult.getStatusCode() + " ,Tag : " + TAG_FROM_OTHER_CLASS);
                    Exceptions.UnknownException.notifyError(callback, app.getString(R.string.UnexpectedException5));
                }
            } catch (Exception e) {
                Log.i(TAG, "ErrorHandler (Level2) : " + e.getLocalizedMessage());
                Sentry.captureMessage("ErrorHandler (Level2) : " + e.getLocalizedMessage() + " ,Tag : " + TAG_FROM_OTHER_CLASS);
                Exceptions.UnknownException.notifyError(callback, app.getString(R.string.UnexpectedException2));
                e.printStackTrace();
            }
        } else {
            // Any throwable other than HttpException is reported through UnknownHostException, whatever its
            // actual cause.
            Log.i(TAG, "ErrorHandler (Level3) : " + throwable.getLocalizedMessage());
            Sentry.captureMessage("ErrorHandler (Level3) : " + throwable.getLocalizedMessage() + " ,Tag : " + TAG_FROM_OTHER_CLASS);
            Exceptions.UnknownHostException.notifyError(callback, app.getString(R.string.UnexpectedException3));
        }

    }

    /**
     * Returns false only for ClassNotFoundException. In that case it also logs and reports the
     * whole error body itself, and handle then sends UnexpectedException4.
     */
    public static boolean existsClass(String className, String errorBodyStr, String TAG_FROM_OTHER_CLASS){
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "ErrorHandler : ErrorType not found -> error body string : " + errorBodyStr);
            Sentry.captureMessage("ErrorHandler : ErrorType not found -> error body string : " + errorBodyStr + " ,Tag : " + TAG_FROM_OTHER_CLASS);
            return false;
        }
    }

    /**
     * Linear scan over every ApiException constant using case-sensitive equals; a null errorType
     * returns false because equals(null) is false.
     */
    public static boolean existsApiException(String errorType) {
        for (ApiException e : ApiException.values()) {
            if (e.name().equals(errorType))
                return true;
        }
        return false;
    }

}
