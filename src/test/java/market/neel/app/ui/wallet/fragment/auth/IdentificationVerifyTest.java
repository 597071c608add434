/*
 * Reaches the identification-code screen by signing in, typing the profile, picking a Persian
 * birth date and saving at 09:15, then checks how that screen treats codes and resends. The code
 * to type is read from the server's record for the phone, and each test uses its own phone number
 * so their codes do not mix.
 */
package market.neel.app.ui.wallet.fragment.auth;

import static market.neel.app.ui.wallet.WalletSession.alertText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.viewmodel.wallet.WalletViewModel;
import market.neel.app.R;
import market.neel.app.ui.wallet.WalletSession;

/**
 * The identification-code step: a wrong code shows the provider's error as the app's
 * message, the right one verifies the identity and leads to the e-mail step; the resend link
 * waits for its 60 s countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentificationVerifyTest extends IdentityTestBase {

    /** Signs in, fills the profile and saves it: the identification code screen. */
    private IdentificationVerifyFragment toCodeScreen(String phone) throws Exception {
        // 09:15 keeps the save inside the hours in which the code is requested; outside them the
        // save is refused.
        IdentitySteps.clock(9, 15);
        session = WalletSession.signIn(server, phone);
        ProfileFragment profile = IdentitySteps.openProfile(session);
        IdentitySteps.type(profile, "0013542419", "sara.k@example.com");
        IdentitySteps.pickBirthDate(profile, 1365, 1, 20);
        return IdentitySteps.saveProfile(session, profile);
    }

    @Test
    public void rightCodeVerifiesTheIdentity() throws Exception {
        IdentificationVerifyFragment verify = toCodeScreen("09121110011");
        String code = server.lastCode("09121110011");

        verify.binding.codeInput.setText(code.equals("11111") ? "22222" : "11111");
        verify.binding.btnNext.performClick();
        // The wrong code must surface as the finnotech_ex5 text in the alert banner before the
        // right one is tried.
        WalletSession.waitFor(() -> verify.getString(R.string.finnotech_ex5).equals(alertText(session.wallet)) ? true : null);

        verify.binding.codeInput.setText(code);
        verify.binding.btnNext.performClick();
        WalletSession.waitFor(() -> session.current() instanceof EnterEmailFragment ? true : null);
        // The shared identification state, not only the screen change, must record the identity as
        // verified.
        assertTrue(WalletViewModel.isVerified(WalletViewModel.identificationState.getValue()));
    }

    @Test
    public void resendWaitsForTheCountdown() throws Exception {
        IdentificationVerifyFragment verify = toCodeScreen("09121110012");
        String first = server.lastCode("09121110012");
        assertFalse(verify.binding.tvResendSms.isEnabled());

        // Thirty seconds into the sixty-second countdown the link shows the time left, 00:30, and
        // stays disabled; the next thirty seconds enable it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("00:30", verify.binding.tvResendSms.getText().toString());
        assertFalse(verify.binding.tvResendSms.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(verify.binding.tvResendSms.isEnabled());

        String oldTrack = verify.trackId;
        verify.binding.tvResendSms.performClick();
        WalletSession.waitFor(() -> !oldTrack.equals(verify.trackId) ? true : null);
        // Comparing code plus track id passes when either the new code or the new track id differs
        // from the first pair.
        assertNotEquals(first + oldTrack, server.lastCode("09121110012") + verify.trackId);
        assertFalse(verify.binding.tvResendSms.isEnabled());
    }
}
