/*
 * IRTDepositFragmentBase casts its component to this type and calls it once.
 */
package app.injection2;

import market.neel.app.ui.wallet.fragment.IRTDepositFragment;

public interface IRTDepositCallbacks {
    void onDepositReady(IRTDepositFragment fragment);
}
