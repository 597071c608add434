/*
 * Declares one method taking a WalletFragment; implementers decide what it does.
 */
package app.injection2;

import market.neel.app.ui.wallet.fragment.WalletFragment;

public interface WalletFragmentCallback {
    void showWallet(WalletFragment fragment);
}
