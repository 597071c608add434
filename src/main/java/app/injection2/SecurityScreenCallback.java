package app.injection2;

import market.neel.app.ui.wallet.fragment.SecurityScreenFragment;

/**
 * Receives the security screen fragment that the implementer should display.
 */
public interface SecurityScreenCallback {
    void showSecurityScreen(SecurityScreenFragment fragment);
}
