/*
 * Drives the e-mail step end to end against the server. A user is identified first. An empty
 * submit and a wrong code are each refused with the app's message while the screen stays. The code
 * the server last sent to the new address then moves the flow to the documents screen.
 */
package market.neel.app.ui.wallet.fragment.auth;

import static market.neel.app.ui.wallet.WalletSession.alertText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletSession;

/**
 * The e-mail step: after the identification the address is saved and a code is e-mailed;
 * an empty address and a wrong code are refused, the right code verifies the address and opens
 * the documents step.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailTest extends IdentityTestBase {

    @Test
    public void emailCodeVerifiesTheAddress() throws Exception {
        // 15:10 lies inside the hours when the identification code is requested, which identify
        // needs to reach the e-mail screen.
        IdentitySteps.clock(15, 10);
        session = WalletSession.signIn(server, "09121110031");
        EnterEmailFragment enter = IdentitySteps.identify(session, "old@example.com");

        enter.binding.btnSubmit.performClick();
        assertEquals(enter.getString(R.string.empty_fields), alertText(session.wallet));

        enter.binding.emailInput.setText("mina@example.com");
        enter.binding.btnSubmit.performClick();
        EmailVerifyFragment verify = WalletSession.waitFor(() -> session.current() instanceof EmailVerifyFragment
                ? (EmailVerifyFragment) session.current() : null);
        String code = server.lastCode("mina@example.com");

        // Picks a code that cannot match the real one: if the server sent 11111 the test types
        // 22222, otherwise 11111.
        verify.binding.emailInput.setText(code.equals("11111") ? "22222" : "11111");
        verify.binding.btnNext.performClick();
        WalletSession.waitFor(() -> verify.getString(R.string.BadVerificationCodeException).equals(alertText(session.wallet)) ? true : null);
        assertTrue(session.current() instanceof EmailVerifyFragment);

        verify.binding.emailInput.setText(code);
        verify.binding.btnNext.performClick();
        WalletSession.waitFor(() -> session.current() instanceof SendDocumentsFragment ? true : null);
    }
}
