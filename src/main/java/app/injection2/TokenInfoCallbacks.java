package app.injection2;

import market.neel.app.ui.wallet.fragment.TokenInfoFragment;

/**
 * Receives the token info fragment instance to act on.
 */
public interface TokenInfoCallbacks {
    void onTokenInfoReady(TokenInfoFragment fragment);
}
