/*
 * Holds a TradesFragment, the OrderForm for a trade and two strings, all set once in the
 * constructor, as a CreateOrderDialog.CreateOrderDialogListener.
 */
package app.injection2;

import app.dto.form.OrderForm;
import app.ui.dialog.CreateOrderDialog;
import market.neel.app.ui.wallet.fragment.TradesFragment;

public final class TradesCallback implements CreateOrderDialog.CreateOrderDialogListener {
    public final TradesFragment fragment;
    public final OrderForm tradeItem;
    public final String code;
    public final String label;
    public TradesCallback(TradesFragment fragment, OrderForm tradeItem, String code, String label) {
        this.fragment = fragment;
        this.tradeItem = tradeItem;
        this.code = code;
        this.label = label;
    }
}
