/*
 * Passes each CoinSelectorDialog result string to setGateway on the owning IRTDepositFragment.
 */
package app.injection2;

import app.ui.dialog.CoinSelectorDialog;
import market.neel.app.ui.wallet.fragment.IRTDepositFragment;

public class IRTDepositCallback implements CoinSelectorDialog.ResultCallback {
    public final IRTDepositFragment fragment;

    public IRTDepositCallback(IRTDepositFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onResult(String text) {
        fragment.setGateway(text);
    }
}
