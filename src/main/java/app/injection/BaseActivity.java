/*
 * Creates a LoadingDialog in onCreate, after the injecting superclass has run, for subclasses to
 * use through delegate.
 */
package app.injection;

import android.os.Bundle;
import android.util.Log;

import io.sentry.Sentry;

import market.neel.app.util.LoadingDialog;

public abstract class BaseActivity extends InjectableActivity {

    public LoadingDialog delegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the constructor throws, the error is logged and reported to Sentry, and delegate
        // stays null.
        try {
            delegate = new LoadingDialog(this);
        } catch (Exception e) {
            Log.i("BaseActivity", "Ex : " + e.getLocalizedMessage());
            Log.i("BaseActivitySt", "e.getStackTrace().toString() : " + e.getStackTrace().toString());
            Sentry.captureMessage("BaseActivity try-catch : " + e.getLocalizedMessage());
        }
    }
}
