/*
 * Displays one side of an order book as a fixed block of seven rows. Until setOrders receives a
 * non-null list, every row uses the loading layout with an animation; afterwards all rows switch
 * to value-bar rows together, because the view type is one shared field rather than a per-position
 * choice. Buy orders fill from the top and leave trailing rows as "--"; sell orders are reversed
 * on arrival and drawn bottom-aligned. Each filled row gets a RowClickListener holding its index
 * into orders and its formatted price.
 */
package adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import market.neel.app.R;
import market.neel.app.ui.widget.ValueBar;

import orderbook.OrderBookLoadingBinding;
import orderbook.QueueItemBinding;
import app.dto.request.OrderEntry;
import app.status.OrderSide;
import app.util.AppUtils;

public class OrderBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<OrderEntry> orders;
    public Context context;
    public OrderSide side;
    public LayoutInflater inflater;
    public OrderBookListener listener;
    /**
     * Decimals for prices, except prices below 100 when the quote currency is "IRT".
     */
    public int defaultPrecision;
    /**
     * Decimals for order amounts and for the cumulative totals computed on click; also used for
     * prices below 100 quoted in "IRT".
     */
    public int precision;
    public String quoteCurrency;
    /**
     * Shared by every position; it starts as loading and changes to rows on the first non-null
     * setOrders.
     */
    public int viewType;

    private static final int VIEW_TYPE_ROW = 1;
    private static final int VIEW_TYPE_LOADING = 2;
    private static final int NUMBER_OF_ROWS = 7;

    /**
     * Has no methods; RowClickListener casts the instance it receives to TradesFragment, so
     * whatever is passed here must be one.
     */
    public interface OrderBookListener {

    }

    public OrderBookAdapter(Context context, OrderSide side, OrderBookListener listener, int defaultPrecision, String quoteCurrency, int primaryPrecision) {
        this.context = context;
        this.side = side;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.defaultPrecision = defaultPrecision;
        this.precision = primaryPrecision;
        this.quoteCurrency = quoteCurrency;

        viewType = VIEW_TYPE_LOADING;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so the whole list shows either loading rows or
        // order rows.
        return this.viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ROW) {
            View view = inflater.inflate(R.layout.queue_item, parent, false);
            Objects.requireNonNull(view, "rootView");
            // The inflated root is cast directly to ValueBar, so the queue_item layout's root must
            // be that widget.
            QueueItemBinding binding = new QueueItemBinding((ValueBar) view);
            return new OrderRowViewHolder(binding);
        } else {
            View view = inflater.inflate(R.layout.order_book_loading, parent, false);
            // Looks up tvLeft and then tvRight; the first one not found is named in the thrown
            // exception.
            int missingId = R.id.tvLeft;
            TextView left = (TextView) ViewBindings.findChildViewById(view, R.id.tvLeft);
            if (left != null) {
                missingId = R.id.tvRight;
                TextView right = (TextView) ViewBindings.findChildViewById(view, R.id.tvRight);
                if (right != null) {
                    OrderBookLoadingBinding binding = new OrderBookLoadingBinding((RelativeLayout) view, left, right);
                    return new LoadingViewHolder(binding);
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (viewType == VIEW_TYPE_ROW) {
            OrderRowViewHolder vh = (OrderRowViewHolder) holder;
            if (side == OrderSide.Buy) {

                ((ValueBar) vh.binding.valueBar).setLeftValueTextColor(
                        ResourcesCompat.getColor(context.getResources(), R.color.green, null)
                );
                ((ValueBar) vh.binding.valueBar).setFillColor(
                        ResourcesCompat.getColor(context.getResources(), R.color.green_alpha, null)
                );

                // Buy rows map position to index directly; positions past the last order show
                // placeholders, and orders beyond the seventh are not shown.
                if (orders != null && position < orders.size()){
                    vh.bindOrder(orders.get(position), position);
                } else {
                    ((ValueBar) vh.binding.valueBar).setLeftValue("--");
                    ((ValueBar) vh.binding.valueBar).setRightValue("--");
                    ((ValueBar) vh.binding.valueBar).setValue(0);
                    ((ValueBar) vh.binding.valueBar).setOnClickListener(null);
                }
            } else {
                ((ValueBar) vh.binding.valueBar).setLeftValueTextColor(
                        ResourcesCompat.getColor(context.getResources(), R.color.red, null)
                );
                ((ValueBar) vh.binding.valueBar).setFillColor(
                        ResourcesCompat.getColor(context.getResources(), R.color.red_alpha, null)
                );

                // Sell rows are bottom-aligned: leading rows stay empty when there are fewer orders than rows.
                int counter = NUMBER_OF_ROWS;
                // Example: with 3 orders counter is 4, so positions 0 to 3 stay empty and
                // positions 4 to 6 show orders 0 to 2. With more than seven orders counter turns
                // negative and the leading orders are skipped; 9 orders give counter -2, so orders
                // 2 to 8 are shown.
                if (orders != null)
                    counter = counter - orders.size();

                Log.i("Pos", "pos : " + position + " ,counter : " + counter);

                if (position < counter) {
                    ((ValueBar) vh.binding.valueBar).setLeftValue("--");
                    ((ValueBar) vh.binding.valueBar).setRightValue("--");
                    ((ValueBar) vh.binding.valueBar).setValue(0);
                    ((ValueBar) vh.binding.valueBar).setOnClickListener(null);
                } else {
                    int index = position - counter;
                    // The order index, not the adapter position, goes to the click listener, which
                    // uses it to sum amounts in orders.
                    vh.bindOrder(orders.get(index), index);
                }
            }

        } else {

            // Both labels run the same Animation instance, loaded again on each bind.
            LoadingViewHolder vh = (LoadingViewHolder) holder;
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.order_book_animation);

            vh.binding.tvLeft.startAnimation(animation);
            vh.binding.tvRight.startAnimation(animation);
        }
    }

    @Override
    public int getItemCount() {
        return NUMBER_OF_ROWS;
    }

    /**
     * A null list leaves the current orders and view type unchanged but still redraws.
     */
    public void setOrders(List<OrderEntry> orders) {
        if (orders != null) {
            // The adapter keeps its own copy, so the reverse below does not reorder the caller's
            // list.
            if (this.orders == null)
                this.orders = new ArrayList<>();
            else
                this.orders.clear();

            this.orders.addAll(orders);

            this.viewType = VIEW_TYPE_ROW;

            // Reversing sell orders matches the bottom-aligned drawing in onBindViewHolder and the
            // direction RowClickListener sums in.
            if (side == OrderSide.Sell)
                Collections.reverse(this.orders);
        }

        notifyDataSetChanged();
    }

    public class OrderRowViewHolder extends RecyclerView.ViewHolder {
        public QueueItemBinding binding;

        public OrderRowViewHolder(QueueItemBinding binding) {
            super((ValueBar) binding.valueBar);
            this.binding = binding;
        }

        public void bindOrder(OrderEntry order, int position) {
            // Example: a price of 50 quoted in "IRT" is shown with the primary precision, while a
            // price of 150, or 50 in any other quote currency, uses defaultPrecision.
            int precision = defaultPrecision;
            double limit = order.getPrice();
            if (new BigDecimal(limit).compareTo(new BigDecimal(100)) < 0) {
                if (quoteCurrency.equals("IRT"))
                    precision = OrderBookAdapter.this.precision;
            }

            // The qualified field name is needed because the local variable precision shadows the
            // adapter's field.
            String amount = AppUtils.floorToString(order.getAmount(), OrderBookAdapter.this.precision);
            String limitPrice = AppUtils.floorToString(order.getPrice(), precision);

            ((ValueBar) binding.valueBar).setLeftValue(limitPrice);
            ((ValueBar) binding.valueBar).setRightValue(amount);
            ((ValueBar) binding.valueBar).setValue((float) order.getPercent());

            ((ValueBar) binding.valueBar).setOnClickListener(new RowClickListener(this, position, limitPrice));

        }

        // Gives row click listeners access to the enclosing adapter.
        public OrderBookAdapter getAdapter() {
            return OrderBookAdapter.this;
        }
    }

    /**
     * Holder for the loading layout that is shown before the first order list arrives.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public OrderBookLoadingBinding binding;

        public LoadingViewHolder(OrderBookLoadingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
