package market.neel.app.ui.wallet.fragment.auth;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import market.neel.app.ui.wallet.WalletSession;
import stub.server.StubServer;

/**
 * The identification-verified step (job 3): once the identity is verified, the profile's save
 * skips the code and shows the verified screen, whose next button leads to the e-mail step while
 * the e-mail is not verified.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentificationVerifiedTest {

    private static StubServer server;
    private WalletSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = WalletSession.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("server.url");
        server.close();
    }

    @After
    public void close() {
        if (session != null) session.close();
        TimeZone.setDefault(IdentitySteps.ZONE);
    }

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
