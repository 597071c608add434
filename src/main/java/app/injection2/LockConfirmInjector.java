/*
 * Single-method contract: implementations receive a LockConfirmFragment through inject.
 */
package app.injection2;

import market.neel.app.ui.wallet.fragment.LockConfirmFragment;

public interface LockConfirmInjector {
    void inject(LockConfirmFragment fragment);
}
