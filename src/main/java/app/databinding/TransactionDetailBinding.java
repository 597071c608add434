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
 * Abstract base of deposit_item, one row of the deposit list (DepositAdapter). It binds no
 * variables; the field names are the ones DepositAdapter reads.
 */
public abstract class TransactionDetailBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideLine;

    /**
     * Copies the reference (R.id.imgCopyAddress).
     */
    @NonNull
    public final ImageView copyButton;

    /**
     * The amount (R.id.tvAmount).
     */
    @NonNull
    public final TextView amountText;

    /**
     * The request time (R.id.tvDate).
     */
    @NonNull
    public final TextView timeText;

    /**
     * The reference (R.id.tvReference).
     */
    @NonNull
    public final TextView referenceText;

    /**
     * The source address (R.id.tvSourceAddress).
     */
    @NonNull
    public final TextView addressText;

    /**
     * The request state (R.id.tvState).
     */
    @NonNull
    public final TextView stateText;

    @NonNull
    public final TextView tvTitleAmount;

    @NonNull
    public final TextView tvTitleReference;

    @NonNull
    public final TextView tvTitleSourceAddress;

    /**
     * The token (R.id.tvTokenName).
     */
    @NonNull
    public final TextView tokenText;

    /**
     * Views come in the order SourceDetailBindingImpl casts them from its bindings array: the ids in
     * alphabetical order, as the data-binding compiler lists them.
     */
    public TransactionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guideLine, ImageView imgCopyAddress, TextView tvAmount, TextView tvDate,
            TextView tvReference, TextView tvSourceAddress, TextView tvState,
            TextView tvTitleAmount, TextView tvTitleReference, TextView tvTitleSourceAddress,
            TextView tvTokenName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideLine = guideLine;
        this.copyButton = imgCopyAddress;
        this.amountText = tvAmount;
        this.timeText = tvDate;
        this.referenceText = tvReference;
        this.addressText = tvSourceAddress;
        this.stateText = tvState;
        this.tvTitleAmount = tvTitleAmount;
        this.tvTitleReference = tvTitleReference;
        this.tvTitleSourceAddress = tvTitleSourceAddress;
        this.tokenText = tvTokenName;
    }

    /**
     * Inflates deposit_item through DataBindingUtil, which hands back the SourceDetailBindingImpl.
     */
    public static TransactionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.deposit_item, parent, attachToParent);
    }
}
