/*
 * Single-method contract: implementations receive a LockFragment through inject.
 */
package app.injection2;

import market.neel.app.ui.wallet.fragment.LockFragment;

public interface LockInjector {
    void inject(LockFragment fragment);
}
