package market.neel.app.ui.wallet;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import stub.server.StubServer;

/**
 * The fixture the wallet tests share: one server stand-in per test class, the app pointed at it, and
 * each test's wallet session, when it opened one, closed after it.
 */
public abstract class WalletTestBase {

    /** The server in stubs/, started before the class's first test. */
    protected static StubServer server;
    /** The test's signed-in user, closed after the test when one was opened. */
    protected WalletSession session;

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
    public void closeSession() {
        if (session != null) {
            session.close();
        }
    }
}
