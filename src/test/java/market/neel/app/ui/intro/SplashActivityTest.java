/*
 * Builds the splash screen with and without the "Login" preference and reads which activity it
 * started.
 */
package market.neel.app.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.wallet.WalletActivity;

/**
 * The start routes a new user to sign-in and a signed-in user to the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void newUserGoesToSignIn() {
        assertEquals(AuthActivity.class.getName(), routeFromStart());
    }

    @Test
    public void signedInUserGoesToWallet() {
        // commit writes synchronously, so the flag is stored before the splash activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("Login", true).commit();
        assertEquals(WalletActivity.class.getName(), routeFromStart());
    }

    private static String routeFromStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup runs create, start and resume; by then the splash has already routed and is
        // finishing.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class name of the first started intent is what both tests compare.
        return next.getComponent().getClassName();
    }
}
