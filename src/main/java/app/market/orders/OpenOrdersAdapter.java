/*
 * Shows open orders as RecyclerView rows, each with a cancel button. onCreateViewHolder inflates
 * the row layout and gathers its required child views into a ListItemBinding, throwing if any is
 * absent. onBindViewHolder then fills that binding from the Order at the same position in items,
 * using presenter for token and pair precision. items starts as an empty list and is read on every
 * count and bind, so callers that change it must notify the adapter themselves.
 */
package app.market.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.ListItemBinding;
import app.dto.response.Order;
import app.status.OrderSide;
import app.util.AppUtils;

import adapters.BalanceSource;
import adapters.OrderActionListener;

import com.bitvale.valueprogress.ValueProgress;

import java.util.ArrayList;
import java.util.List;

import app.wallet.ConfirmClickListener;

import market.neel.app.R;

public class OpenOrdersAdapter extends RecyclerView.Adapter {

    /**
     * Used to resolve the string resources for each row's title.
     */
    public Context context;
    /**
     * Created once from context so every onCreateViewHolder call reuses it.
     */
    public LayoutInflater inflater;
    public List<Order> items;
    public OrderActionListener callback;
    /**
     * Supplies the decimal precision of each token and is queried on every bind.
     */
    public BalanceSource presenter;

    public OpenOrdersAdapter(Context context, BalanceSource presenter, OrderActionListener callback) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.presenter = presenter;
        this.callback = callback;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        OpenOrderViewHolder holder = (OpenOrderViewHolder) viewHolder;
        // pos comes from RecyclerView and must lie within items, so items must not change without
        // a matching notify call.
        Order item = items.get(pos);

        // The side is looked up by name from the order's direction string, and its message
        // resource gives the action word appended to the title.
        OrderSide orderSide = OrderSide.valueOf(item.direction);
        String action = context.getString(orderSide.getMessageRes());

        String title = context.getString(R.string.order) + " " + action;
        // Amount decimals follow the primary token; for example, if presenter reports 4 for it,
        // the amount is formatted with 4 decimals.
        String amount = AppUtils.floorToString(item.getAmount(), presenter.getPrecision(item.primaryToken));
        // Price decimals depend on both tokens of the pair and on the price itself, so rows can
        // show different counts.
        int priceDecimals = AppUtils.pairDecimals(item.primaryToken, item.secondaryToken, item.price, presenter);
        String price = AppUtils.floorToString(item.price, priceDecimals);
        holder.binding.tvTypeOrState.setText(title);
        holder.binding.tvAmount.setText(amount);
        holder.binding.tvPriceOrType.setText(price);
        holder.binding.tvOrderPair.setText(item.primaryToken + "/" + item.secondaryToken);
        holder.binding.tvExpireDate.setText(AppUtils.toTehranDateTime(item.expireMoment));
        holder.binding.progressStatus.setPercent(item.getProgress());
        // A new listener is attached on every bind so a recycled holder never keeps the previous
        // row's order.
        holder.binding.btnCancelOrder.setOnClickListener(new ConfirmClickListener(holder, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View v = inflater.inflate(R.layout.market_open_order_item, parent, false);
        // id of the last looked-up view, reported when it is missing
        int id = R.id.btnCancelOrder;
        // The labelled block lets any failed lookup jump to the single error path below. id is set
        // before each lookup, so the message names the first view that is absent: if tvAmount is
        // missing, the two earlier lookups succeed, id holds R.id.tvAmount, and the exception
        // reports that name.
        missingId: {
            AppCompatButton btnCancelOrder = ViewBindings.findChildViewById(v, id);
            if (btnCancelOrder == null) {
                break missingId;
            }
            id = R.id.progressStatus;
            ValueProgress progressStatus = ViewBindings.findChildViewById(v, id);
            if (progressStatus == null) {
                break missingId;
            }
            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(v, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tvExpireDate;
            TextView tvExpireDate = ViewBindings.findChildViewById(v, id);
            if (tvExpireDate == null) {
                break missingId;
            }
            id = R.id.tvOrderPair;
            TextView tvOrderPair = ViewBindings.findChildViewById(v, id);
            if (tvOrderPair == null) {
                break missingId;
            }
            id = R.id.tvOrderType;
            TextView tvOrderType = ViewBindings.findChildViewById(v, id);
            if (tvOrderType == null) {
                break missingId;
            }
            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(v, id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tvTitleAmount;
            TextView tvTitleAmount = ViewBindings.findChildViewById(v, id);
            if (tvTitleAmount == null) {
                break missingId;
            }
            id = R.id.tvTitleExpireDate;
            TextView tvTitleExpireDate = ViewBindings.findChildViewById(v, id);
            if (tvTitleExpireDate == null) {
                break missingId;
            }
            id = R.id.tvTitlePrice;
            TextView tvTitlePrice = ViewBindings.findChildViewById(v, id);
            if (tvTitlePrice == null) {
                break missingId;
            }
            // Reached only when all ten views were found; the cast requires the layout's top view
            // to be a ConstraintLayout and throws ClassCastException otherwise.
            ListItemBinding binding = new ListItemBinding((ConstraintLayout) v, btnCancelOrder, progressStatus,
                    tvAmount, tvExpireDate, tvOrderPair, tvOrderType, tvPrice, tvTitleAmount, tvTitleExpireDate,
                    tvTitlePrice);
            OpenOrderViewHolder vh = new OpenOrderViewHolder(binding);
            return vh;
        }
        // Reached only through a break, with id still holding the view that was not found.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A non-static inner class, so getAdapter can return the enclosing adapter instance.
     */
    public class OpenOrderViewHolder extends RecyclerView.ViewHolder {
        public ListItemBinding binding;

        public OpenOrderViewHolder(ListItemBinding binding) {
            // The binding's root becomes this holder's itemView.
            super(binding.rootLayout);
            this.binding = binding;
        }

        /**
         * The adapter this row belongs to.
         */
        public OpenOrdersAdapter getAdapter() {
            return OpenOrdersAdapter.this;
        }
    }
}
