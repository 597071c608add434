package market.neel.app.ui.wallet.fragment.auth;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import market.neel.app.ui.wallet.WalletSession;

/**
 * The identification-verified step: once the identity is verified, the profile's save
 * skips the code and shows the verified screen, whose next button leads to the e-mail step while
 * the e-mail is not verified.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentificationVerifiedTest extends IdentityTestBase {

    @Test
    public void verifiedIdentityLeadsToTheEmailStep() throws Exception {
        IdentitySteps.clock(20, 45);
        session = WalletSession.signIn(server, "09121110021");
        IdentitySteps.identify(session, "reza@example.com");
        IdentitySteps.backToWallet(session);

        ProfileFragment profile = IdentitySteps.openProfile(session);
        profile.binding.btnSave.performClick();
        IdentificationVerifiedFragment verified = WalletSession.waitFor(() -> session.current() instanceof IdentificationVerifiedFragment
                ? (IdentificationVerifiedFragment) session.current() : null);
        verified.binding.nextButton.performClick();
        WalletSession.waitFor(() -> session.current() instanceof EnterEmailFragment ? true : null);
    }
}
