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
 * Abstract base of transaction_detail_3, one row of the internal-transfer history list. It binds
 * no variables. (Despite the name it is a data-binding class, not a DI component.)
 */
public abstract class InviteFriendsComponent extends ViewDataBinding {

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final ImageView imgCopyAddress;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvReference;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTitleAmount;

    @NonNull
    public final TextView tvTitleReference;

    @NonNull
    public final TextView tvTitleTransferType;

    @NonNull
    public final TextView tvTokenName;

    @NonNull
    public final TextView tvTransferType;

    /**
     * Views come in the order TransactionDetailBinding3 casts them from its bindings array: the ids in
     * alphabetical order, as the data-binding compiler lists them.
     */
    public InviteFriendsComponent(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guideLine, ImageView imgCopyAddress, TextView tvAmount, TextView tvDate,
            TextView tvReference, TextView tvState, TextView tvTitleAmount,
            TextView tvTitleReference, TextView tvTitleTransferType, TextView tvTokenName,
            TextView tvTransferType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideLine = guideLine;
        this.imgCopyAddress = imgCopyAddress;
        this.tvAmount = tvAmount;
        this.tvDate = tvDate;
        this.tvReference = tvReference;
        this.tvState = tvState;
        this.tvTitleAmount = tvTitleAmount;
        this.tvTitleReference = tvTitleReference;
        this.tvTitleTransferType = tvTitleTransferType;
        this.tvTokenName = tvTokenName;
        this.tvTransferType = tvTransferType;
    }

    /**
     * Inflates transaction_detail_3 through DataBindingUtil, which hands back the
     * TransactionDetailBinding3.
     */
    public static InviteFriendsComponent inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.transaction_detail_3, parent,
                attachToParent);
    }
}
