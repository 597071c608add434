/*
 * Gives the withdrawal form typed access to its views so callers skip repeated findViewById calls
 * and casts. A caller either runs inflate, which builds the layout and passes its root to bind, or
 * hands an already inflated root to bind directly. bind looks up each required view under that
 * root in a fixed order and builds the binding through the constructor, which only stores what it
 * is given. If any view is missing, no binding is made and the id of the first missing one is
 * reported. After that the views are final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import market.neel.app.R;
import market.neel.app.ui.widget.MyEditText;

/**
 * View binding of fragment_withdrawal_3 (WithdrawalFragment): the crypto withdrawal form.
 * root is the inner ConstraintLayout R.id.root; getRoot() returns the ScrollView.
 */
public final class WithdrawalBinding implements ViewBinding {

    /**
     * The ScrollView passed to bind, kept private and reachable only through getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatEditText edtAmount;

    @NonNull
    public final MyEditText edtDestinationAddress;

    /**
     * Filled from the layout id edtWalletTag, so this field's name and its view id differ;
     * searching the layout for a memoInput id finds nothing.
     */
    @NonNull
    public final AppCompatEditText memoInput;

    @NonNull
    public final ImageView imgInfo;

    @NonNull
    public final ImageView imgToken;

    @NonNull
    public final LinearLayout layoutInnerTag;

    @NonNull
    public final FrameLayout layoutTag;

    @NonNull
    public final CircularProgressIndicator progressFee;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView textViewFee;

    @NonNull
    public final TextView textViewFeeText;

    @NonNull
    public final TextView textViewReceivedAmount;

    @NonNull
    public final TextView textViewReceivedAmountText;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvNetwork;

    @NonNull
    public final TextView tvSetMaxAmount;

    @NonNull
    public final TextView tvTitleAddress;

    @NonNull
    public final TextView tvTitleAmount;

    @NonNull
    public final TextView tvTitleNetwork;

    @NonNull
    public final TextView tvTitleTag;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public WithdrawalBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton button,
            @NonNull AppCompatEditText edtAmount, @NonNull MyEditText edtDestinationAddress,
            @NonNull AppCompatEditText memoInput, @NonNull ImageView imgInfo,
            @NonNull ImageView imgToken, @NonNull LinearLayout layoutInnerTag,
            @NonNull FrameLayout layoutTag, @NonNull CircularProgressIndicator progressFee,
            @NonNull ConstraintLayout root, @NonNull TextView textViewFee,
            @NonNull TextView textViewFeeText, @NonNull TextView textViewReceivedAmount,
            @NonNull TextView textViewReceivedAmountText, @NonNull TextView tvAmount,
            @NonNull TextView tvNetwork, @NonNull TextView tvSetMaxAmount,
            @NonNull TextView tvTitleAddress, @NonNull TextView tvTitleAmount,
            @NonNull TextView tvTitleNetwork, @NonNull TextView tvTitleTag) {
        // Each field is set once here and is final, so a binding stays tied to one inflated view
        // tree for its whole life.
        this.rootView = rootView;
        this.button = button;
        this.edtAmount = edtAmount;
        this.edtDestinationAddress = edtDestinationAddress;
        this.memoInput = memoInput;
        this.imgInfo = imgInfo;
        this.imgToken = imgToken;
        this.layoutInnerTag = layoutInnerTag;
        this.layoutTag = layoutTag;
        this.progressFee = progressFee;
        this.root = root;
        this.textViewFee = textViewFee;
        this.textViewFeeText = textViewFeeText;
        this.textViewReceivedAmount = textViewReceivedAmount;
        this.textViewReceivedAmountText = textViewReceivedAmountText;
        this.tvAmount = tvAmount;
        this.tvNetwork = tvNetwork;
        this.tvSetMaxAmount = tvSetMaxAmount;
        this.tvTitleAddress = tvTitleAddress;
        this.tvTitleAmount = tvTitleAmount;
        this.tvTitleNetwork = tvTitleNetwork;
        this.tvTitleTag = tvTitleTag;
    }

    /**
     * Returns the ScrollView, the view a fragment hands back as its content, not the inner
     * ConstraintLayout held in the public root field.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_withdrawal_3 and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static WithdrawalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from parent without adding the view yet.
        View root = inflater.inflate(R.layout.fragment_withdrawal_3, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a layout missing a view throws with its root already
        // added to parent.
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static WithdrawalBinding bind(@NonNull View rootView) {
        // id always holds the id of the most recent lookup, so a break leaves it on the view that
        // was not found, for the message below.
        int id;
        // The labelled block gives one exit for every missing view. Each null check breaks out
        // past the return, and only when all twenty-one lookups succeed does the constructor call
        // at the end run.
        missingId: {
            id = R.id.button;
            // findChildViewById searches below rootView. The lookups follow field order, so if
            // both tvAmount and tvNetwork are absent, the exception names tvAmount's id, the one
            // checked first.
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.edtAmount;
            AppCompatEditText edtAmount = ViewBindings.findChildViewById(rootView, id);
            if (edtAmount == null) {
                break missingId;
            }

            id = R.id.edtDestinationAddress;
            MyEditText edtDestinationAddress = ViewBindings.findChildViewById(rootView, id);
            if (edtDestinationAddress == null) {
                break missingId;
            }

            // The layout's edtWalletTag view is what the binding exposes as memoInput.
            id = R.id.edtWalletTag;
            AppCompatEditText memoInput = ViewBindings.findChildViewById(rootView, id);
            if (memoInput == null) {
                break missingId;
            }

            id = R.id.imgInfo;
            ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo == null) {
                break missingId;
            }

            id = R.id.imgToken;
            ImageView imgToken = ViewBindings.findChildViewById(rootView, id);
            if (imgToken == null) {
                break missingId;
            }

            id = R.id.layoutInnerTag;
            LinearLayout layoutInnerTag = ViewBindings.findChildViewById(rootView, id);
            if (layoutInnerTag == null) {
                break missingId;
            }

            id = R.id.layoutTag;
            FrameLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
            if (layoutTag == null) {
                break missingId;
            }

            id = R.id.progressFee;
            CircularProgressIndicator progressFee = ViewBindings.findChildViewById(rootView, id);
            if (progressFee == null) {
                break missingId;
            }

            // Found among rootView's descendants like every other view, so this ConstraintLayout
            // is a different view from the ScrollView that getRoot returns.
            id = R.id.root;
            ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.text_view_fee;
            TextView textViewFee = ViewBindings.findChildViewById(rootView, id);
            if (textViewFee == null) {
                break missingId;
            }

            id = R.id.text_view_fee_text;
            TextView textViewFeeText = ViewBindings.findChildViewById(rootView, id);
            if (textViewFeeText == null) {
                break missingId;
            }

            id = R.id.text_view_received_amount;
            TextView textViewReceivedAmount = ViewBindings.findChildViewById(rootView, id);
            if (textViewReceivedAmount == null) {
                break missingId;
            }

            id = R.id.text_view_received_amount_text;
            TextView textViewReceivedAmountText = ViewBindings.findChildViewById(rootView, id);
            if (textViewReceivedAmountText == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvNetwork;
            TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvNetwork == null) {
                break missingId;
            }

            id = R.id.tvSetMaxAmount;
            TextView tvSetMaxAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvSetMaxAmount == null) {
                break missingId;
            }

            id = R.id.tvTitleAddress;
            TextView tvTitleAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAddress == null) {
                break missingId;
            }

            id = R.id.tvTitleAmount;
            TextView tvTitleAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAmount == null) {
                break missingId;
            }

            id = R.id.tvTitleNetwork;
            TextView tvTitleNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleNetwork == null) {
                break missingId;
            }

            id = R.id.tvTitleTag;
            TextView tvTitleTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTag == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ScrollView. Any other root type throws
            // ClassCastException here, after every lookup has already passed.
            return new WithdrawalBinding((ScrollView) rootView, button, edtAmount,
                    edtDestinationAddress, memoInput, imgInfo, imgToken, layoutInnerTag,
                    layoutTag, progressFee, root, textViewFee, textViewFeeText,
                    textViewReceivedAmount, textViewReceivedAmountText, tvAmount, tvNetwork,
                    tvSetMaxAmount, tvTitleAddress, tvTitleAmount, tvTitleNetwork, tvTitleTag);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message,
        // e.g. market.neel.app:id/tvAmount.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends binding with this exception rather than a null field, so every field
        // of a built binding is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
