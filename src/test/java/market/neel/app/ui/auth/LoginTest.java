package market.neel.app.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.api.ApiHolder;
import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.data.model.sent.SignUpObject;
import market.neel.app.ui.auth.fragment.LoginFragment;
import market.neel.app.ui.intro.SplashActivity;
import market.neel.app.ui.wallet.WalletActivity;
import stub.server.StubServer;

/**
 * A registered user logs in from the sign-in screen and reaches the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("server.url", server.rootUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("server.url");
        server.close();
    }

    @Test
    public void loginOpensTheWallet() throws Exception {
        ApiHolder repository = Robolectric.buildActivity(SplashActivity.class).setup().get().sessionStore.repository;
        HashMap<String, String> keys = AppUtils.createSignedNonce();
        repository.apiService.register(new SignUpObject("09123334444", "secret123", "", "captcha"),
                ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet();
        keys = AppUtils.createSignedNonce();
        repository.apiService.finalizeRegistration("09123334444", server.lastCode("09123334444"),
                ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet();

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        Fragment host = auth.getSupportFragmentManager().getFragments().get(0);
        LoginFragment login = (LoginFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        login.binding.edtPhoneNumber.setText("09123334444");
        login.binding.edtPassword.setText("secret123");
        login.binding.buttonLogin.performClick();

        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(auth).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(next);
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("Login", false));
    }
}
