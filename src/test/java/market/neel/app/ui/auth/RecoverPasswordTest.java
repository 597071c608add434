/*
 * Drives password recovery end to end against the test server: a user is registered and finalized
 * straight through the API, then the auth screens are walked from login to recover, verify and
 * set-new-password, and the new password is finally checked through the API. Each API call gets
 * its own nonce and signature from createSignedNonce. Every screen is reached through waitFor,
 * which runs the main looper until the expected fragment is current.
 */
package market.neel.app.ui.auth;

import static market.neel.app.ui.auth.SignUpTest.current;
import static market.neel.app.ui.auth.SignUpTest.waitFor;
import static market.neel.app.ui.wallet.WalletSession.alertText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.api.ApiHolder;
import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.data.model.User;
import market.neel.app.data.model.sent.SignUpObject;
import market.neel.app.ui.auth.fragment.LoginFragment;
import market.neel.app.ui.auth.fragment.RecoverPasswordFragment;
import market.neel.app.ui.auth.fragment.RecoverPasswordVerifyFragment;
import market.neel.app.ui.auth.fragment.SetNewPasswordFragment;
import market.neel.app.ui.intro.SplashActivity;
import market.neel.app.ui.wallet.WalletTestBase;

/**
 * A registered user who forgot the password gets a code by SMS (a wrong code is refused first),
 * sets a new password, lands on the login screen and can log in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoverPasswordTest extends WalletTestBase {

    /** The auth LiveData are static: a screen left alive would take the next class's answers. */
    @After
    public void closeScreens() {
        SignUpTest.closeAuth();
    }

    @Test
    public void newPasswordWorks() throws Exception {
        // The splash activity is built only to borrow its session store's ApiHolder, whose
        // apiService makes the direct register, finalize and authenticate calls below.
        ApiHolder repository = Robolectric.buildActivity(SplashActivity.class).setup().get().sessionStore.repository;
        HashMap<String, String> keys = AppUtils.createSignedNonce();
        repository.apiService.register(new SignUpObject("09127778888", "secret123", "", "captcha"),
                ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet();
        keys = AppUtils.createSignedNonce();
        // Finalizing uses the code the server last recorded for this number after the register
        // call, so the user exists before the login screen opens.
        repository.apiService.finalizeRegistration("09127778888", server.lastCode("09127778888"),
                ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet();

        AuthActivity auth = SignUpTest.openAuth();
        ((LoginFragment) current(auth)).binding.textViewForgotPassword.performClick();
        RecoverPasswordFragment recover = waitFor(() -> (RecoverPasswordFragment) current(auth));
        recover.binding.edtPhoneNumber.setText("09127778888");
        recover.binding.buttonSend.performClick();

        RecoverPasswordVerifyFragment verify = waitFor(() -> current(auth) instanceof RecoverPasswordVerifyFragment
                ? (RecoverPasswordVerifyFragment) current(auth) : null);
        String code = server.lastCode("09127778888");
        // Picks a code certain to differ from the real one: if the server's code is "00000" the
        // wrong one is "11111", otherwise it is "00000".
        verify.binding.codeInput.setText(code.equals("00000") ? "11111" : "00000");
        verify.binding.buttonVerify.performClick();
        // The server's BadVerificationCodeException comes back as the app's message.
        String wrong = auth.getString(R.string.BadVerificationCodeException);
        // The supplier answers null until the alert shows that message, so waitFor keeps idling
        // the looper; it fails after its 100 tries.
        waitFor(() -> wrong.equals(alertText(auth)) ? wrong : null);
        assertTrue(current(auth) instanceof RecoverPasswordVerifyFragment);

        // The same verify fragment is reused, which the assert above shows is still current.
        verify.binding.codeInput.setText(code);
        verify.binding.buttonVerify.performClick();
        SetNewPasswordFragment setNew = waitFor(() -> current(auth) instanceof SetNewPasswordFragment
                ? (SetNewPasswordFragment) current(auth) : null);
        setNew.binding.passwordInput.setText("Fresh4567");
        setNew.binding.repeatPasswordInput.setText("Fresh4567");
        setNew.binding.buttonSubmit.performClick();
        waitFor(() -> current(auth) instanceof LoginFragment ? current(auth) : null);

        keys = AppUtils.createSignedNonce();
        // A non-null result from authenticate shows the server accepted "Fresh4567" for this
        // number.
        assertNotNull(repository.apiService.authenticate(new User("09127778888", "Fresh4567", "captcha"),
                ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet().getResult());
        // The alert left on the auth screen is the success message from the set-new-password step.
        assertEquals(auth.getString(R.string.new_password_successfully_set), alertText(auth));
    }
}
