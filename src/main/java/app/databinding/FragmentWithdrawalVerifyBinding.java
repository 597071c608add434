/*
 * Collects the twenty-seven child views of fragment_withdrawal_verify, plus its ScrollView root,
 * into public fields. inflate inflates the layout unattached, adds it to parent when asked, then
 * calls bind. bind looks up every child by id in alphabetical id order and stops at the first id
 * not found, throwing a NullPointerException that names it. Only after all lookups succeed does it
 * cast the root and call the constructor. The constructor stores its arguments as given, so the
 * argument list must follow the field order, which is the same id order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import market.neel.app.R;
import market.neel.app.ui.widget.MyEditText;

/**
 * View binding of fragment_withdrawal_verify (WithdrawalVerifyFragment): the SMS code step of
 * a crypto withdrawal with its summary of address, fee and received amount.
 */
public final class FragmentWithdrawalVerifyBinding implements ViewBinding {

    /**
     * Private; reached only through getRoot, which returns it typed as ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton btnVerifyWithdrawal;

    /**
     * d1, d3, d4 and dividerWalletTag are typed as plain View, so bind accepts any view class
     * under those ids.
     */
    @NonNull
    public final View d1;

    @NonNull
    public final View d3;

    @NonNull
    public final View d4;

    @NonNull
    public final View dividerWalletTag;

    /**
     * Found under R.id.edtSmsCode. It is the only field here whose name does not follow its id.
     */
    @NonNull
    public final MyEditText codeInput;

    /**
     * guideline4 and innerGuideLine are both Guideline, so swapping them in the constructor call
     * still compiles.
     */
    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final ImageView imageViewBgWithdrawalVerify;

    @NonNull
    public final ImageView imgInfo1;

    @NonNull
    public final Guideline innerGuideLine;

    @NonNull
    public final RelativeLayout layoutInfo1;

    @NonNull
    public final ConstraintLayout layoutWalletTag;

    /**
     * progressFee and progressReceived share a type, so the compiler cannot catch them trading
     * places; keep their argument order in the constructor call matched to the field order.
     */
    @NonNull
    public final CircularProgressIndicator progressFee;

    @NonNull
    public final CircularProgressIndicator progressReceived;

    /**
     * The six text_view_ fields come in three pairs, each base id with a _text twin. All six are
     * TextViews, so two of them swapped in the constructor call compile without complaint.
     */
    @NonNull
    public final TextView textViewDestinationWalletAddress;

    @NonNull
    public final TextView textViewDestinationWalletAddressText;

    @NonNull
    public final TextView textViewFee;

    @NonNull
    public final TextView textViewFeeText;

    @NonNull
    public final TextView textViewReceivedAmount;

    @NonNull
    public final TextView textViewReceivedAmountText;

    @NonNull
    public final TextView tvInfo1;

    @NonNull
    public final TextView tvNetwork;

    @NonNull
    public final TextView tvResendSms;

    @NonNull
    public final TextView tvTitleCode;

    @NonNull
    public final TextView tvTitleNetwork;

    @NonNull
    public final TextView tvTitleTag;

    @NonNull
    public final TextView tvWalletTag;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public FragmentWithdrawalVerifyBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatButton btnVerifyWithdrawal, @NonNull View d1, @NonNull View d3,
            @NonNull View d4, @NonNull View dividerWalletTag, @NonNull MyEditText codeInput,
            @NonNull Guideline guideline4, @NonNull ImageView imageViewBgWithdrawalVerify,
            @NonNull ImageView imgInfo1, @NonNull Guideline innerGuideLine,
            @NonNull RelativeLayout layoutInfo1, @NonNull ConstraintLayout layoutWalletTag,
            @NonNull CircularProgressIndicator progressFee,
            @NonNull CircularProgressIndicator progressReceived,
            @NonNull TextView textViewDestinationWalletAddress,
            @NonNull TextView textViewDestinationWalletAddressText, @NonNull TextView textViewFee,
            @NonNull TextView textViewFeeText, @NonNull TextView textViewReceivedAmount,
            @NonNull TextView textViewReceivedAmountText, @NonNull TextView tvInfo1,
            @NonNull TextView tvNetwork, @NonNull TextView tvResendSms,
            @NonNull TextView tvTitleCode, @NonNull TextView tvTitleNetwork,
            @NonNull TextView tvTitleTag, @NonNull TextView tvWalletTag) {
        // Stores every argument as given and checks none of them for null. The @NonNull guarantee
        // therefore holds only for bindings built through bind.
        this.rootView = rootView;
        this.btnVerifyWithdrawal = btnVerifyWithdrawal;
        this.d1 = d1;
        this.d3 = d3;
        this.d4 = d4;
        this.dividerWalletTag = dividerWalletTag;
        this.codeInput = codeInput;
        this.guideline4 = guideline4;
        this.imageViewBgWithdrawalVerify = imageViewBgWithdrawalVerify;
        this.imgInfo1 = imgInfo1;
        this.innerGuideLine = innerGuideLine;
        this.layoutInfo1 = layoutInfo1;
        this.layoutWalletTag = layoutWalletTag;
        this.progressFee = progressFee;
        this.progressReceived = progressReceived;
        this.textViewDestinationWalletAddress = textViewDestinationWalletAddress;
        this.textViewDestinationWalletAddressText = textViewDestinationWalletAddressText;
        this.textViewFee = textViewFee;
        this.textViewFeeText = textViewFeeText;
        this.textViewReceivedAmount = textViewReceivedAmount;
        this.textViewReceivedAmountText = textViewReceivedAmountText;
        this.tvInfo1 = tvInfo1;
        this.tvNetwork = tvNetwork;
        this.tvResendSms = tvResendSms;
        this.tvTitleCode = tvTitleCode;
        this.tvTitleNetwork = tvTitleNetwork;
        this.tvTitleTag = tvTitleTag;
        this.tvWalletTag = tvWalletTag;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_withdrawal_verify and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static FragmentWithdrawalVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, and the addView below attaches
        // it once. parent may be null only when attachToParent is false, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_withdrawal_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static FragmentWithdrawalVerifyBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the throw after the block can name the one
        // that failed.
        int id;
        // Any break skips the return and lands on the throw. For example, a layout lacking
        // R.id.progressFee passes the first twelve lookups. The thirteenth sets id to
        // R.id.progressFee and breaks, and the message names that id.
        missingId: {
            id = R.id.btnVerifyWithdrawal;
            AppCompatButton btnVerifyWithdrawal = ViewBindings.findChildViewById(rootView, id);
            if (btnVerifyWithdrawal == null) {
                break missingId;
            }

            id = R.id.d1;
            View d1 = ViewBindings.findChildViewById(rootView, id);
            if (d1 == null) {
                break missingId;
            }

            id = R.id.d3;
            View d3 = ViewBindings.findChildViewById(rootView, id);
            if (d3 == null) {
                break missingId;
            }

            id = R.id.d4;
            View d4 = ViewBindings.findChildViewById(rootView, id);
            if (d4 == null) {
                break missingId;
            }

            id = R.id.dividerWalletTag;
            View dividerWalletTag = ViewBindings.findChildViewById(rootView, id);
            if (dividerWalletTag == null) {
                break missingId;
            }

            // Looked up by edtSmsCode but stored as codeInput.
            id = R.id.edtSmsCode;
            MyEditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            // This id is checked between guideline4 and imgInfo1 because "ima" sorts before "img".
            // The order only decides which id is reported when several are missing.
            id = R.id.image_view_bg_withdrawal_verify;
            ImageView imageViewBgWithdrawalVerify = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBgWithdrawalVerify == null) {
                break missingId;
            }

            id = R.id.imgInfo1;
            ImageView imgInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo1 == null) {
                break missingId;
            }

            id = R.id.innerGuideLine;
            Guideline innerGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (innerGuideLine == null) {
                break missingId;
            }

            id = R.id.layoutInfo1;
            RelativeLayout layoutInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo1 == null) {
                break missingId;
            }

            id = R.id.layoutWalletTag;
            ConstraintLayout layoutWalletTag = ViewBindings.findChildViewById(rootView, id);
            if (layoutWalletTag == null) {
                break missingId;
            }

            id = R.id.progressFee;
            // findChildViewById is generic, so the cast to CircularProgressIndicator happens at
            // this assignment. A view of another class under this id throws ClassCastException
            // rather than reaching the missing-id message.
            CircularProgressIndicator progressFee = ViewBindings.findChildViewById(rootView, id);
            if (progressFee == null) {
                break missingId;
            }

            id = R.id.progressReceived;
            CircularProgressIndicator progressReceived = ViewBindings.findChildViewById(rootView, id);
            if (progressReceived == null) {
                break missingId;
            }

            // The text_view_ ids are checked in pairs, each base id before its _text twin, as
            // alphabetical order places them.
            id = R.id.text_view_destination_wallet_address;
            TextView textViewDestinationWalletAddress = ViewBindings.findChildViewById(rootView, id);
            if (textViewDestinationWalletAddress == null) {
                break missingId;
            }

            id = R.id.text_view_destination_wallet_address_text;
            TextView textViewDestinationWalletAddressText = ViewBindings.findChildViewById(rootView, id);
            if (textViewDestinationWalletAddressText == null) {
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

            id = R.id.tvInfo1;
            TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo1 == null) {
                break missingId;
            }

            id = R.id.tvNetwork;
            TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvNetwork == null) {
                break missingId;
            }

            id = R.id.tvResendSms;
            TextView tvResendSms = ViewBindings.findChildViewById(rootView, id);
            if (tvResendSms == null) {
                break missingId;
            }

            id = R.id.tvTitleCode;
            TextView tvTitleCode = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCode == null) {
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

            // Last lookup; getting past it with every view found leads to the constructor call
            // below.
            id = R.id.tvWalletTag;
            TextView tvWalletTag = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletTag == null) {
                break missingId;
            }
            // Casts rootView to ScrollView only after all 27 children are found, so a wrong root
            // type shows up as ClassCastException, not as the missing-id message. The arguments
            // follow the lookup order.
            return new FragmentWithdrawalVerifyBinding((ScrollView) rootView, btnVerifyWithdrawal,
                    d1, d3, d4, dividerWalletTag, codeInput, guideline4,
                    imageViewBgWithdrawalVerify, imgInfo1, innerGuideLine, layoutInfo1,
                    layoutWalletTag, progressFee, progressReceived,
                    textViewDestinationWalletAddress, textViewDestinationWalletAddressText,
                    textViewFee, textViewFeeText, textViewReceivedAmount,
                    textViewReceivedAmountText, tvInfo1, tvNetwork, tvResendSms, tvTitleCode,
                    tvTitleNetwork, tvTitleTag, tvWalletTag);
        }
        // Resource name of the failed id, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
