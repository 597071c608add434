/*
 * Declares the callback that receives a WithdrawalSuccessFragment instance.
 */
package app.injection2;

import market.neel.app.ui.wallet.fragment.WithdrawalSuccessFragment;

public interface WithdrawalSuccessCallback {
    void onWithdrawalSuccessReady(WithdrawalSuccessFragment fragment);
}
