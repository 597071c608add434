/*
 * Declares one method, inject, which receives a DepositFragment instance.
 */
package app.injection2;

import market.neel.app.ui.wallet.fragment.DepositFragment;

public interface DepositInjector {
    void inject(DepositFragment fragment);
}
