/*
 * Holds typed references to the views of the fragment_withdrawal_irt layout: the amount field, fee
 * and received-amount texts, bank account texts, shimmer placeholders and the empty-bank-account
 * block. inflate creates the view tree and delegates to bind, which looks up each child by id in
 * field-name order and builds the object only if every lookup succeeds. The root must be a
 * RelativeLayout. It is stored twice, as the private rootView that getRoot returns and as the
 * public rootLayout field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import market.neel.app.R;

/**
 * View binding of fragment_withdrawal_irt (IRTWithdrawalFragment): the rial withdrawal form.
 * rootLayout is the root itself, which carries an id in this layout.
 */
public final class IrtWithdrawalBinding implements ViewBinding {

    /**
     * Same object as rootLayout when built by bind; getRoot is the ViewBinding route to it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnAddAccount;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatEditText edtAmount;

    @NonNull
    public final ImageView imgInfo;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView imgToken;

    @NonNull
    public final ScrollView layoutContent;

    @NonNull
    public final LinearLayout layoutEmptyBankAccount;

    @NonNull
    public final CircularProgressIndicator progressFee;

    /**
     * Not a looked-up child: bind fills it by casting the root, so it is the same instance as
     * rootView and can never trigger the missing-id error.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout shimmerBg;

    @NonNull
    public final ShimmerFrameLayout shimmerTvBank;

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
    public final TextView tvBankAccount;

    @NonNull
    public final TextView tvEmptyDesc;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final TextView tvSetMaxAmount;

    @NonNull
    public final TextView tvTitleAmount;

    @NonNull
    public final TextView tvTitleBankAccount;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public IrtWithdrawalBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton btnAddAccount, @NonNull AppCompatButton button,
            @NonNull AppCompatEditText edtAmount, @NonNull ImageView imgInfo,
            @NonNull ImageView imgLogo, @NonNull ImageView imgToken,
            @NonNull ScrollView layoutContent, @NonNull LinearLayout layoutEmptyBankAccount,
            @NonNull CircularProgressIndicator progressFee, @NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout shimmerBg, @NonNull ShimmerFrameLayout shimmerTvBank,
            @NonNull TextView textViewFee, @NonNull TextView textViewFeeText,
            @NonNull TextView textViewReceivedAmount, @NonNull TextView textViewReceivedAmountText,
            @NonNull TextView tvAmount, @NonNull TextView tvBankAccount,
            @NonNull TextView tvEmptyDesc, @NonNull TextView tvEmptyTitle,
            @NonNull TextView tvSetMaxAmount, @NonNull TextView tvTitleAmount,
            @NonNull TextView tvTitleBankAccount) {
        // Stores each argument as given with no checks; when called from bind, rootView and
        // rootLayout receive the same RelativeLayout.
        this.rootView = rootView;
        this.btnAddAccount = btnAddAccount;
        this.button = button;
        this.edtAmount = edtAmount;
        this.imgInfo = imgInfo;
        this.imgLogo = imgLogo;
        this.imgToken = imgToken;
        this.layoutContent = layoutContent;
        this.layoutEmptyBankAccount = layoutEmptyBankAccount;
        this.progressFee = progressFee;
        this.rootLayout = rootLayout;
        this.shimmerBg = shimmerBg;
        this.shimmerTvBank = shimmerTvBank;
        this.textViewFee = textViewFee;
        this.textViewFeeText = textViewFeeText;
        this.textViewReceivedAmount = textViewReceivedAmount;
        this.textViewReceivedAmountText = textViewReceivedAmountText;
        this.tvAmount = tvAmount;
        this.tvBankAccount = tvBankAccount;
        this.tvEmptyDesc = tvEmptyDesc;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvSetMaxAmount = tvSetMaxAmount;
        this.tvTitleAmount = tvTitleAmount;
        this.tvTitleBankAccount = tvTitleBankAccount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root RelativeLayout passed to bind, identical to rootLayout.
        return rootView;
    }

    /**
     * Inflates fragment_withdrawal_irt and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static IrtWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is fixed to false so that a non-null parent only supplies layout params;
        // attaching happens below, and parent must be non-null when attachToParent is true or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_withdrawal_irt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static IrtWithdrawalBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, and a break leaves it at the failing id for the code
        // after the block. If btnAddAccount and button are found but edtAmount is not, id stays
        // R.id.edtAmount and the message names that id.
        int id;
        missingId: {
            // findChildViewById searches the root's descendants but not the root itself, and it
            // returns null rather than throwing when the id is absent.
            id = R.id.btnAddAccount;
            AppCompatButton btnAddAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnAddAccount == null) {
                break missingId;
            }

            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.edtAmount;
            AppCompatEditText edtAmount = ViewBindings.findChildViewById(rootView, id);
            if (edtAmount == null) {
                break missingId;
            }

            id = R.id.imgInfo;
            ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.imgToken;
            ImageView imgToken = ViewBindings.findChildViewById(rootView, id);
            if (imgToken == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            ScrollView layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutEmptyBankAccount;
            LinearLayout layoutEmptyBankAccount = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyBankAccount == null) {
                break missingId;
            }

            id = R.id.progressFee;
            // The result is cast to the declared type without a check, so a layout that puts
            // another view class at this id fails here with a ClassCastException rather than with
            // the missing-id error.
            CircularProgressIndicator progressFee = ViewBindings.findChildViewById(rootView, id);
            if (progressFee == null) {
                break missingId;
            }

            // The root carries the rootLayout id, but the lookup skips the root itself, so the
            // reference comes from casting rootView instead. This step has no null check, does not
            // update id, and throws a ClassCastException before the shimmerBg lookup if the root
            // is not a RelativeLayout. It sits in field-name order between progressFee and
            // shimmerBg.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            id = R.id.shimmerBg;
            RelativeLayout shimmerBg = ViewBindings.findChildViewById(rootView, id);
            if (shimmerBg == null) {
                break missingId;
            }

            id = R.id.shimmerTvBank;
            ShimmerFrameLayout shimmerTvBank = ViewBindings.findChildViewById(rootView, id);
            if (shimmerTvBank == null) {
                break missingId;
            }

            // These ids are snake_case while the field names are camelCase, so searching the
            // layout for the field name will not find the view; the R.id constant is what must
            // match the layout.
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

            id = R.id.tvBankAccount;
            TextView tvBankAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvBankAccount == null) {
                break missingId;
            }

            id = R.id.tvEmptyDesc;
            TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyDesc == null) {
                break missingId;
            }

            id = R.id.tvEmptyTitle;
            TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }

            id = R.id.tvSetMaxAmount;
            TextView tvSetMaxAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvSetMaxAmount == null) {
                break missingId;
            }

            id = R.id.tvTitleAmount;
            TextView tvTitleAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAmount == null) {
                break missingId;
            }

            id = R.id.tvTitleBankAccount;
            TextView tvTitleBankAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBankAccount == null) {
                break missingId;
            }
            // Reached only after all 22 lookups succeed; the root is cast again here, so rootView
            // and rootLayout end up holding the same reference.
            return new IrtWithdrawalBinding((RelativeLayout) rootView, btnAddAccount, button,
                    edtAmount, imgInfo, imgLogo, imgToken, layoutContent, layoutEmptyBankAccount,
                    progressFee, rootLayout, shimmerBg, shimmerTvBank, textViewFee, textViewFeeText,
                    textViewReceivedAmount, textViewReceivedAmountText, tvAmount, tvBankAccount,
                    tvEmptyDesc, tvEmptyTitle, tvSetMaxAmount, tvTitleAmount, tvTitleBankAccount);
        }
        // Runs only after a break; getResourceName turns the numeric id into its resource name, so
        // the exception names the first view missing in lookup order, even if later ones are
        // absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
