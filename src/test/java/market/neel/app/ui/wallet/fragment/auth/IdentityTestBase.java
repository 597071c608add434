package market.neel.app.ui.wallet.fragment.auth;

import org.junit.After;

import java.util.TimeZone;

import market.neel.app.ui.wallet.WalletTestBase;

/**
 * The identity steps' fixture: the wallet's, with the device's time zone, which
 * {@link IdentitySteps#clock} moves, put back after each test.
 */
public abstract class IdentityTestBase extends WalletTestBase {

    @After
    public void resetZone() {
        TimeZone.setDefault(IdentitySteps.ZONE);
    }
}
