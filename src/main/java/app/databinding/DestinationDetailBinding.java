package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import market.neel.app.R;

/**
 * Abstract base of destination_detail, one row of the withdrawal history list. It binds no
 * variables. Slots 8 and 9 hold the destination address title and value.
 */
public abstract class DestinationDetailBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final ImageView imgCopyAddress;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDestinationAddress;

    @NonNull
    public final TextView tvReference;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTitleAmount;

    @NonNull
    public final TextView tvTitleDestinationAddress;

    @NonNull
    public final TextView tvTitleReference;

    @NonNull
    public final TextView tvTokenName;

    /**
     * Views come in the order DestinationDetailBindingImpl casts them from its bindings array: the ids in
     * alphabetical order, as the data-binding compiler lists them.
     */
    public DestinationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guideLine, ImageView imgCopyAddress, TextView tvAmount, TextView tvDate,
            TextView tvDestinationAddress, TextView tvReference, TextView tvState,
            TextView tvTitleAmount, TextView tvTitleDestinationAddress, TextView tvTitleReference,
            TextView tvTokenName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideLine = guideLine;
        this.imgCopyAddress = imgCopyAddress;
        this.tvAmount = tvAmount;
        this.tvDate = tvDate;
        this.tvDestinationAddress = tvDestinationAddress;
        this.tvReference = tvReference;
        this.tvState = tvState;
        this.tvTitleAmount = tvTitleAmount;
        this.tvTitleDestinationAddress = tvTitleDestinationAddress;
        this.tvTitleReference = tvTitleReference;
        this.tvTokenName = tvTokenName;
    }

    /**
     * Inflates destination_detail through DataBindingUtil, which hands back the
     * DestinationDetailBindingImpl.
     */
    public static DestinationDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.destination_detail, parent,
                attachToParent);
    }
}
