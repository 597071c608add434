/*
 * Single-method callback that receives a SetBaseTokenDialog through onTokenSet.
 */
package app.ui.dialog;

import market.neel.app.ui.wallet.dialog.SetBaseTokenDialog;

public interface BaseTokenListener {
   void onTokenSet(SetBaseTokenDialog dialog);
}
