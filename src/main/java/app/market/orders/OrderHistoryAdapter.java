/*
 * Shows past orders as read-only RecyclerView rows with a coloured status badge.
 * onCreateViewHolder inflates the row layout and gathers its required views into a
 * ListItemBinding, throwing if any is absent. onBindViewHolder fills the row from the Order at
 * that position, using presenter for precision, and styles the badge by its DepositStatus. Each
 * holder saves the badge's original background and text colours when it is created, so a recycled
 * row can be reset after a status that recoloured it. items starts empty, and callers that change
 * it must notify the adapter.
 */
package app.market.orders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.ListItemBinding;
import app.dto.response.Order;
import app.status.DepositStatus;
import app.status.OrderSide;
import app.util.AppUtils;

import adapters.BalanceSource;

import com.bitvale.valueprogress.ValueProgress;

import java.util.ArrayList;
import java.util.List;

import market.neel.app.R;

public class OrderHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Used for string resources and to resolve the status colours.
     */
    public Context context;
    public LayoutInflater inflater;
    public List<Order> items;
    /**
     * Supplies token precision for amounts and prices and is queried on every bind.
     */
    public BalanceSource presenter;

    public OrderHistoryAdapter(Context context, BalanceSource presenter) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.presenter = presenter;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        OrderHistoryViewHolder holder = (OrderHistoryViewHolder) viewHolder;
        // pos comes from RecyclerView and must lie within items, so items must not change without
        // a matching notify call.
        Order item = items.get(pos);

        // The side is looked up by name from the order's direction string, and its message
        // resource gives the action word.
        OrderSide orderSide = OrderSide.valueOf(item.direction);
        String action = context.getString(orderSide.getMessageRes());

        String title = context.getString(R.string.order) + " " + action;
        // Amount decimals follow the primary token's precision from presenter.
        String amount = AppUtils.floorToString(item.getAmount(), presenter.getPrecision(item.primaryToken));

        // Price decimals depend on both tokens and on the price itself, so rows can differ.
        int priceDecimals = AppUtils.pairDecimals(item.primaryToken, item.secondaryToken, item.price, presenter);
        String price = AppUtils.floorToString(item.price, priceDecimals);
        holder.binding.tvPriceOrType.setText(title);
        holder.binding.tvAmount.setText(amount);
        holder.binding.tvPrice.setText(price);
        holder.binding.tvOrderPair.setText(String.format("%s/%s", item.primaryToken, item.secondaryToken));
        holder.binding.tvExpireDate.setText(AppUtils.toTehranDateTime(item.expireMoment));
        holder.binding.progressStatus.setPercent(item.getProgress());

        // The status is looked up by name from the order's state string and drives both the badge
        // text and its styling below.
        DepositStatus orderStatus = DepositStatus.valueOf(item.getState());
        holder.binding.tvTypeOrState.setText(orderStatus.getMessageRes());

        // Expired and Cancelled share the red styling. Only these four statuses set a background
        // and text color; any other status gets the layout's original ones back.
        if (orderStatus.equals(DepositStatus.Expired) || orderStatus.equals(DepositStatus.Cancelled)) {
            holder.binding.tvTypeOrState.setBackgroundResource(R.drawable.alpha_red_bg);
            holder.binding.tvTypeOrState.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else if (orderStatus.equals(DepositStatus.Done)) {
            holder.binding.tvTypeOrState.setBackgroundResource(R.drawable.alpha_green_bg);
            holder.binding.tvTypeOrState.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else if (orderStatus.equals(DepositStatus.Pending)) {
            holder.binding.tvTypeOrState.setBackgroundResource(R.drawable.alpha_orange_bg);
            holder.binding.tvTypeOrState.setTextColor(ContextCompat.getColor(context, R.color.orange));
        } else {
            holder.binding.tvTypeOrState.setBackground(holder.defaultStateBackground);
            holder.binding.tvTypeOrState.setTextColor(holder.defaultStateColors);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View v = inflater.inflate(R.layout.market_order_history_item, parent, false);
        // id of the last looked-up view, reported when it is missing
        int id = R.id.progressStatus;
        // Any failed lookup breaks out to the error path below. id is set before each lookup, so
        // when several views are missing, the first one in this order is the one reported.
        missingId: {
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
            id = R.id.tvOrderState;
            TextView tvOrderState = ViewBindings.findChildViewById(v, id);
            if (tvOrderState == null) {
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
            // to be a ConstraintLayout.
            ListItemBinding binding = new ListItemBinding((ConstraintLayout) v, progressStatus, tvAmount,
                    tvExpireDate, tvOrderPair, tvOrderState, tvOrderType, tvPrice, tvTitleAmount, tvTitleExpireDate,
                    tvTitlePrice);
            OrderHistoryViewHolder vh = new OrderHistoryViewHolder(binding);
            return vh;
        }
        // Reached only through a break, with id still holding the view that was not found.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public class OrderHistoryViewHolder extends RecyclerView.ViewHolder {
        public ListItemBinding binding;
        private final Drawable defaultStateBackground;
        private final ColorStateList defaultStateColors;

        public OrderHistoryViewHolder(ListItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
            // Read here, before any bind has restyled the view, so these are the layout's own
            // values. Reading them during a bind would instead pick up a previous row's red, green
            // or orange. For example, a row recycled from a Done order to one with another status
            // gets its original look back rather than staying green.
            this.defaultStateBackground = binding.tvTypeOrState.getBackground();
            this.defaultStateColors = binding.tvTypeOrState.getTextColors();
        }
    }
}
