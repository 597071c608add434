/*
 * Checks that Sentry's init provider is registered in the app and leaves Sentry disabled, then
 * points the app at a closed local port so a login fails and its error path shows the app's
 * message.
 */
package market.neel.app.ui.auth;

import static market.neel.app.ui.auth.SignUpTest.closeAuth;
import static market.neel.app.ui.auth.SignUpTest.current;
import static market.neel.app.ui.auth.SignUpTest.openAuth;
import static market.neel.app.ui.auth.SignUpTest.waitFor;
import static market.neel.app.ui.wallet.WalletSession.alertText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import io.sentry.Sentry;
import io.sentry.android.core.SentryInitProvider;
import market.neel.app.R;
import market.neel.app.ui.auth.fragment.LoginFragment;

/**
 * Sentry starts with the app (its init provider) with no DSN, so it sends nothing; a failed call's
 * report to Sentry runs harmlessly and the user still sees the app's message.
 */
@RunWith(RobolectricTestRunner.class)
public class SentryReportTest {

    @After
    public void closeScreens() {
        closeAuth();
        // Removing the property keeps the unreachable address from reaching later tests in the
        // same process.
        System.clearProperty("server.url");
    }

    @Test
    public void unreachableServerIsReportedAndShown() throws Exception {
        ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("market.neel.app.SentryInitProvider");
        assertTrue(client.getLocalContentProvider() instanceof SentryInitProvider);
        assertFalse(Sentry.isEnabled());

        int port;
        // Port 0 lets the system pick a free port; the socket is closed when the try block ends,
        // so nothing listens there and the login's connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // Set before the auth screen is opened and the login is tapped, so the request goes to the
        // dead port.
        System.setProperty("server.url", "http://127.0.0.1:" + port + "/");

        AuthActivity auth = openAuth();
        LoginFragment login = (LoginFragment) current(auth);
        login.binding.edtPhoneNumber.setText("09127778888");
        login.binding.edtPassword.setText("Secret123");
        login.binding.buttonLogin.performClick();

        // ErrorHandler sends "ErrorHandler (Level3) ..." to Sentry, then alerts.
        assertEquals(auth.getString(R.string.UnexpectedException3), waitFor(() -> alertText(auth)));
        // A failed login leaves the user on the login screen.
        assertTrue(current(auth) instanceof LoginFragment);
    }
}
