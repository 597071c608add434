/*
 * Each test registers an account directly through the repository's API. It then drives
 * AuthActivity's LoginFragment by filling its bound fields and clicking. The wait helpers from
 * SignUpTest poll until the wallet opens or an alert shows the expected text. Success is checked
 * through the "Login" flag in the default SharedPreferences. For two-step login, the test switches
 * the account to the MobileNumber method with the saved token, finds TwoStepLoginDialog among the
 * login host's child fragments, and enters first a wrong code, then the server's real one.
 */
package market.neel.app.ui.auth;

import static market.neel.app.ui.auth.SignUpTest.closeAuth;
import static market.neel.app.ui.auth.SignUpTest.current;
import static market.neel.app.ui.auth.SignUpTest.openAuth;
import static market.neel.app.ui.auth.SignUpTest.waitFor;
import static market.neel.app.ui.auth.SignUpTest.waitForWallet;
import static market.neel.app.ui.wallet.WalletSession.alertText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import org.junit.After;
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
import market.neel.app.ui.auth.fragment.TwoStepLoginDialog;
import market.neel.app.ui.intro.SplashActivity;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.WalletTestBase;

/**
 * A registered user logs in from the sign-in screen and reaches the wallet; empty fields and a
 * wrong password are refused on the login screen; an account with the MobileNumber two-step method
 * types the SMS code in TwoStepLoginDialog (a wrong code is refused first).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends WalletTestBase {

    @After
    public void closeScreens() {
        // closeAuth runs after every test, pass or fail, so the next test starts without screens
        // left open by this one.
        closeAuth();
    }

    @Test
    public void loginOpensTheWallet() throws Exception {
        register("09123334444");

        AuthActivity auth = openAuth();
        // The cast assumes that AuthActivity shows LoginFragment first.
        LoginFragment login = (LoginFragment) current(auth);
        login.binding.edtPhoneNumber.setText("09123334444");
        login.binding.edtPassword.setText("secret123");
        login.binding.buttonLogin.performClick();

        waitForWallet(auth);
        // getBoolean with a default of false passes only if the app stored true under "Login".
        assertEquals(true, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("Login", false));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsStayOnLogin() throws Exception {
        register("09121112222");
        AuthActivity auth = openAuth();
        LoginFragment login = (LoginFragment) current(auth);
        // Both fields are still empty here; idling the main looper runs the posted work so the
        // alert exists before it is read.
        login.binding.buttonLogin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(auth.getString(R.string.empty_fields), alertText(auth));

        login.binding.edtPhoneNumber.setText("09121112222");
        login.binding.edtPassword.setText("wrong123");
        login.binding.buttonLogin.performClick();
        // The server's BadCredentialsException comes back as the app's message.
        String wrong = auth.getString(R.string.BadCredentialsException);
        // The server's answer arrives asynchronously, so the supplier returns null, which keeps
        // waitFor polling, until the alert shows the BadCredentialsException text.
        waitFor(() -> wrong.equals(alertText(auth)) ? wrong : null);
        assertTrue(current(auth) instanceof LoginFragment);
    }

    @Test
    public void twoStepLoginAsksForTheCode() throws Exception {
        ApiHolder repository = register("09129990000");
        HashMap<String, String> keys = AppUtils.createSignedNonce();
        // token is the one the register call above stored; after this switch to MobileNumber,
        // login asks for an SMS code.
        repository.apiService.setTwoStepVerificationMethod("MobileNumber", token,
                ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet();

        AuthActivity auth = openAuth();
        LoginFragment login = (LoginFragment) current(auth);
        login.binding.edtPhoneNumber.setText("09129990000");
        login.binding.edtPassword.setText("secret123");
        login.binding.buttonLogin.performClick();
        TwoStepLoginDialog dialog = waitFor(() -> twoStepDialog(auth));
        String code = server.lastCode("09129990000");
        // This picks a code that cannot match: if the real code is 00000 it types 11111, otherwise
        // it types 00000.
        dialog.binding.edtVerificationCode.setText(code.equals("00000") ? "11111" : "00000");
        dialog.binding.verificationButton.performClick();
        String wrong = auth.getString(R.string.BadVerificationCodeException);
        waitFor(() -> wrong.equals(alertText(auth)) ? wrong : null);

        // The dialog closes on an error; logging in again opens it with a new code.
        login.binding.buttonLogin.performClick();
        // The check for a different instance makes the wait skip the old dialog and return only
        // the one the second login opens.
        TwoStepLoginDialog again = waitFor(() -> twoStepDialog(auth) != dialog ? twoStepDialog(auth) : null);
        // lastCode now returns the newer code issued by the second login.
        again.binding.edtVerificationCode.setText(server.lastCode("09129990000"));
        again.binding.verificationButton.performClick();
        waitForWallet(auth);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("Login", false));
    }

    /**
     * register writes this static field and the two-step test reads it, so it always holds the
     * token of the last account registered in this class.
     */
    private static String token;

    /** Registers and finalizes an account with password secret123; keeps its token. */
    private static ApiHolder register(String phone) {
        // Like ApiHolderTest, this takes the repository from a freshly set-up SplashActivity.
        ApiHolder repository = Robolectric.buildActivity(SplashActivity.class).setup().get().sessionStore.repository;
        HashMap<String, String> keys = AppUtils.createSignedNonce();
        repository.apiService.register(new SignUpObject(phone, "secret123", "", "captcha"),
                ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet();
        keys = AppUtils.createSignedNonce();
        // Finalizing with the server's last code for the phone gives the login token, which is
        // kept in the static field.
        token = repository.apiService.finalizeRegistration(phone, server.lastCode(phone),
                ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet().getResult().getToken();
        return repository;
    }

    private static TwoStepLoginDialog twoStepDialog(AuthActivity auth) {
        // The dialog is looked for in the child fragment manager of the activity's first fragment;
        // a dialog whose binding is null is skipped, so only one with live views is returned.
        Fragment host = auth.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof TwoStepLoginDialog && ((TwoStepLoginDialog) f).binding != null) {
                return (TwoStepLoginDialog) f;
            }
        }
        // Returning null tells waitFor to keep polling.
        return null;
    }
}
