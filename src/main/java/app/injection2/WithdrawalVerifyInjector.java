/*
 * Single-method contract: implementations receive a WithdrawalVerifyFragment through inject.
 */
package app.injection2;

import market.neel.app.ui.wallet.fragment.WithdrawalVerifyFragment;

public interface WithdrawalVerifyInjector {
    void inject(WithdrawalVerifyFragment fragment);
}
