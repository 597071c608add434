package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import market.neel.app.R;

/**
 * Abstract base of trade_item, one row of the trade history list (TradeAdapter). It binds no
 * variables; tvTradeType and tvPair are the views R.id.tvOrderType and R.id.tvOrderPair.
 */
public abstract class BaseTradeItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvPair;

    @NonNull
    public final TextView tvTradeType;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitleAmount;

    @NonNull
    public final TextView tvTitlePrice;

    @NonNull
    public final TextView tvTitleTotal;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvTradeDate;

    /**
     * Views come in the order TradeItemBinding casts them from its bindings array: the ids in
     * alphabetical order, as the data-binding compiler lists them.
     */
    public BaseTradeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvAmount, TextView tvOrderPair, TextView tvOrderType, TextView tvPrice,
            TextView tvTitleAmount, TextView tvTitlePrice, TextView tvTitleTotal, TextView tvTotal,
            TextView tvTradeDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAmount = tvAmount;
        this.tvPair = tvOrderPair;
        this.tvTradeType = tvOrderType;
        this.tvPrice = tvPrice;
        this.tvTitleAmount = tvTitleAmount;
        this.tvTitlePrice = tvTitlePrice;
        this.tvTitleTotal = tvTitleTotal;
        this.tvTotal = tvTotal;
        this.tvTradeDate = tvTradeDate;
    }

    /**
     * Inflates trade_item through DataBindingUtil, which hands back the TradeItemBinding.
     */
    public static BaseTradeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.trade_item, parent, attachToParent);
    }
}
