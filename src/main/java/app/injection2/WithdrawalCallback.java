/*
 * Declares the callback that receives a WithdrawalFragment instance.
 */
package app.injection2;

import market.neel.app.ui.wallet.fragment.WithdrawalFragment;

public interface WithdrawalCallback {
    void onWithdrawalReady(WithdrawalFragment fragment);
}
