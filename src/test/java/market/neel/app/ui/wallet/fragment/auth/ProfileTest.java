package market.neel.app.ui.wallet.fragment.auth;

import static market.neel.app.ui.wallet.WalletSession.alertText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletSession;

/**
 * The profile step: from the wallet's prompt the profile loads, the form is typed, the
 * birth date is picked on the Persian date picker, a save without it is refused, and the save
 * inside 08:30–22:30 sends the profile and requests the identification code.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends IdentityTestBase {

    @Test
    public void savedProfileRequestsTheIdentificationCode() throws Exception {
        IdentitySteps.clock(12, 0);
        session = WalletSession.signIn(server, "09121110001");
        ProfileFragment profile = IdentitySteps.openProfile(session);
        IdentitySteps.type(profile, "0013542419", "sara@example.com");

        profile.binding.btnSave.performClick();
        assertEquals(profile.getString(R.string.select_birthdate), alertText(session.wallet));
        assertTrue(session.current() instanceof ProfileFragment);

        IdentitySteps.pickBirthDate(profile, 1370, 5, 12);
        IdentitySteps.saveProfile(session, profile);
        assertNotNull(server.lastCode("09121110001"));
    }
}
