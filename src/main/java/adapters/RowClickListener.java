/*
 * One click listener class serves two kinds of rows, chosen by the constructor: kind 0 for
 * order-book rows and kind 1 for notification toggles. The owner and payload fields are typed
 * Object and are cast back in onClick according to kind.
 */
package adapters;

import android.view.View;

import java.math.BigDecimal;

import market.neel.app.ui.wallet.fragment.TradesFragment;

import app.ui.dialog.NotificationDialog;
import app.model.InputStyle;
import app.status.OrderSide;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;

public final class RowClickListener implements View.OnClickListener{
    public final int kind;

    public final Object owner;
    public final int position;
    public final Object payload;

    public RowClickListener(OrderBookAdapter.OrderRowViewHolder hold, int position, String limitPrice){
        kind = 0;
        owner = hold;
        this.position = position;
        payload = limitPrice;
    }

    public RowClickListener(NotificationDialog.NotificationAdapter adp, int position, InputStyle setNeedOtp){
        kind = 1;
        owner = adp;
        this.position = position;
        payload = setNeedOtp;
    }

    @Override public void onClick(View v){ switch (kind){
        case 0: {
            // --- bindOrder click ---
            OrderBookAdapter.OrderRowViewHolder vm0 = (OrderBookAdapter.OrderRowViewHolder) owner;
            int po = position;
            String limitPrices = (String) payload;
            // Guards against an index that has gone stale because the order list shrank after
            // binding.
            if (po < vm0.getAdapter().orders.size()) {

                BigDecimal total = new BigDecimal("0");
                // Sums amounts toward the clicked row: sells from the clicked index to the end of
                // the reversed list, buys from index 0 through the clicked one. Example: amounts
                // [1, 2, 3] clicked at index 1 give 3 on the buy side and 5 on the sell side.
                for (int i = vm0.getAdapter().side == OrderSide.Sell ? po : 0; i <= (vm0.getAdapter().side == OrderSide.Sell ? vm0.getAdapter().orders.size() - 1 : po); i++) {
                    total = total.add(BigDecimal.valueOf(vm0.getAdapter().orders.get(i).getAmount()));
                }
                String totals = AppUtils.floorDecimal(total, vm0.getAdapter().precision);

                OrderBookAdapter a = vm0.getAdapter();
                OrderBookAdapter.OrderBookListener listener = a.listener;
                OrderSide side = a.side;
                // The listener must be a TradesFragment; the cast throws otherwise.
                TradesFragment fragment = (TradesFragment) listener;
                fragment.viewModel.setPrice(limitPrices);
                fragment.viewModel.setQuantity(totals);
                // A click in the book of the currently selected side switches the form to the opposite side.
                if (side == WalletViewModel.marketInfo.getValue().side) {
                    if (side == OrderSide.Buy) {
                        fragment.viewModel.setOrderSide(OrderSide.Sell, false);
                    } else {
                        fragment.viewModel.setOrderSide(OrderSide.Buy, false);
                    }
                }
            }
            return;
        }
        // Any kind other than 0 is handled as a notification toggle.
        default: {
            // --- item toggle click ---
            NotificationDialog.NotificationAdapter vm1 = (NotificationDialog.NotificationAdapter) owner;
            int po1 = position;
            InputStyle np = (InputStyle) payload;
            // The new state is the negation of the checked flag on the payload passed in at bind
            // time.
            vm1.items.get(po1).checked = !np.checked;
            // Redraws only the toggled row.
            vm1.notifyItemRangeChanged(po1, 1, null);
            return;
        }
    } }
}
