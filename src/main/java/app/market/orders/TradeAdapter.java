/*
 * Shows executed trades as RecyclerView rows. onCreateViewHolder inflates a TradeItemBinding, and
 * onBindViewHolder fills it from the MatchRequest at that position, using presenter to choose
 * decimals for amount, price and total. addItems appends a batch of trades and notifies
 * RecyclerView only of the new range, so existing rows are not rebound.
 */
package app.market.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TradeItemBinding;
import app.dto.response.MatchRequest;
import app.status.OrderSide;
import app.util.AppUtils;

import adapters.BalanceSource;

import java.util.ArrayList;
import java.util.List;

import market.neel.app.R;

public class TradeAdapter extends RecyclerView.Adapter {

    /**
     * Used for the title and trade-date label strings.
     */
    public Context context;
    public LayoutInflater inflater;
    public List<MatchRequest> items;
    public BalanceSource presenter;

    public TradeAdapter(Context context, BalanceSource presenter) {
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
        TradeViewHolder holder = (TradeViewHolder) viewHolder;
        MatchRequest item = items.get(pos);
        OrderSide orderSide = OrderSide.valueOf(item.direction);
        String action = context.getString(orderSide.getMessageRes());
        String title = context.getString(R.string.trade) + " " + action;

        // Price and total each get their own decimal count because pairDecimals also takes the
        // value, so the two can differ for the same pair.
        int price = AppUtils.pairDecimals(item.primaryToken, item.secondaryToken, item.price, presenter);
        int total = AppUtils.pairDecimals(item.primaryToken, item.secondaryToken, item.total, presenter);

        //calculate floated Price
        String priceTxt = AppUtils.floorToString(item.price, price);
        String totalTxt = AppUtils.floorToString(item.total, total);
        // Amount decimals follow the primary token's precision from presenter.
        String amount = AppUtils.floorToString(item.getAmount(), presenter.getPrecision(item.primaryToken));

        holder.binding.tvTradeType.setText(title);
        holder.binding.tvAmount.setText(amount);
        holder.binding.tvPrice.setText(priceTxt);
        holder.binding.tvTotal.setText(totalTxt);
        holder.binding.tvPair.setText(String.format("%s/%s", item.primaryToken, item.secondaryToken));
        // The two parts are written in reverse order, element 1 and then element 0, after the
        // trade-date label.
        String[] dateTime = AppUtils.splitTehranDateTime(item.getInitMoment());
        holder.binding.tvTradeDate.setText(String.format("%s : %s %s", context.getString(R.string.trade_date), dateTime[1], dateTime[0]));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        TradeItemBinding binding = TradeItemBinding.inflate(inflater, parent, false);
        TradeViewHolder vh = new TradeViewHolder(binding);
        return vh;
    }

    /**
     * A null list is ignored. The parameter shadows the field, hence this.items. start is the old
     * size: with 20 rows, adding 10 appends them at positions 20 to 29 and calls
     * notifyItemRangeInserted(20, 10).
     */
    public void addItems(List<MatchRequest> items) {
        if (items != null) {
            int start = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public class TradeViewHolder extends RecyclerView.ViewHolder {
        public TradeItemBinding binding;

        public TradeViewHolder(TradeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
