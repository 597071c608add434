/*
 * Single-method contract: implementations receive an IRTWithdrawalFragment through inject.
 */
package app.injection2;

import market.neel.app.ui.wallet.fragment.IRTWithdrawalFragment;

public interface IrtWithdrawalInjector {
    void inject(IRTWithdrawalFragment fragment);
}
