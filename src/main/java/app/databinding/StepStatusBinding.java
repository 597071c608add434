/*
 * Holds the views of the step status screen that callers use: the return and secondary buttons,
 * the status icon, the inner layout, four description texts and the title. StepStatusBindingImpl
 * passes the views it finds into this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import market.neel.app.ui.widget.StepProgressBar;

public abstract class StepStatusBinding extends ViewDataBinding {
    /**
     * _localFieldCount is the number of observed fields the subclass tracks; StepStatusBindingImpl
     * passes 1, for the profile LiveData.
     */
    public StepStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppCompatButton btnReturnToMarket, AppCompatButton btnReturnToWallet
    , AppCompatButton btnSecondary, ImageView img, ImageView imgIcon
    , ConstraintLayout layoutRoot, StepProgressBar stepProgressBar
    , TextView tvDesc1, TextView tvDesc2, TextView tvDescTitle, TextView tvDesc3
    , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReturnToMarket = btnReturnToMarket;
        this.btnReturnToWallet = btnReturnToWallet;
        this.btnSecondary = btnSecondary;
        this.imgIcon = imgIcon;
        this.layoutRoot = layoutRoot;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvDescTitle = tvDescTitle;
        this.tvDesc3 = tvDesc3;
        this.tvTitle = tvTitle;
    }

    /**
     * StepStatusBindingImpl changes btnSecondary, imgIcon, layoutRoot and tvDesc3 from the profile
     * status; the other fields are only held.
     */
    public final AppCompatButton btnReturnToMarket;
    public final AppCompatButton btnReturnToWallet;
    public final AppCompatButton btnSecondary;
    public final ImageView imgIcon;
    public final ConstraintLayout layoutRoot;
    public final TextView tvDesc1;
    public final TextView tvDesc2;
    public final TextView tvDescTitle;
    public final TextView tvDesc3;
    public final TextView tvTitle;

}
