/*
 * Callback with a single method that receives a TwoStepVerificationDialog.
 */
package app.ui.dialog;

import market.neel.app.ui.wallet.dialog.TwoStepVerificationDialog;

public interface TwoStepVerificationListener {

    void onVerificationRequested(TwoStepVerificationDialog dialog);

}
