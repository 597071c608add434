/*
 * Binds the fragment_deposit_irt layout to 25 typed, final fields, plus its RelativeLayout root.
 * inflate creates the tree and hands the root to bind, which searches for each child by resource
 * id in a fixed order. The first absent id ends the search with an exception naming it; otherwise
 * all views go by position into the constructor. The fields include both the deposit form views
 * and the empty-bank-account views, and bind requires every one of them to exist in the layout.
 */
package databinding;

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

import market.neel.app.R;

/**
 * View binding of fragment_deposit_irt (IRTDepositFragment): the rial deposit form with its
 * bank card, gateway and the empty state shown when no bank account is registered.
 */
public final class IrtDepositBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, typed as RelativeLayout. bind casts the given root to that
     * type after all children are found.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnAddAccount;

    /**
     * btnAddAccount and button are both AppCompatButton and sit next to each other in every list,
     * so their order in bind's constructor call decides which button each field holds.
     */
    @NonNull
    public final AppCompatButton button;

    /**
     * An AppCompatEditText, the only editable view in this binding.
     */
    @NonNull
    public final AppCompatEditText edtAmount;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgInfo1;

    @NonNull
    public final ImageView imgInfo2;

    @NonNull
    public final ImageView imgInfo3;

    @NonNull
    public final ImageView imgLogo;

    /**
     * A ScrollView, while layoutEmptyBankAccount is a LinearLayout. bind requires both, so neither
     * can leave the layout without its lookup leaving bind too.
     */
    @NonNull
    public final ScrollView layoutContent;

    @NonNull
    public final LinearLayout layoutEmptyBankAccount;

    @NonNull
    public final RelativeLayout layoutInfo1;

    @NonNull
    public final RelativeLayout layoutInfo2;

    @NonNull
    public final RelativeLayout layoutInfo3;

    /**
     * Typed RelativeLayout, not ShimmerFrameLayout; shimmerTvBankCard is the only field with the
     * shimmer type.
     */
    @NonNull
    public final RelativeLayout shimmerBg;

    @NonNull
    public final ShimmerFrameLayout shimmerTvBankCard;

    /**
     * Looked up under R.id.tvBankCard, so the field name and the layout id differ.
     */
    @NonNull
    public final TextView bankAccountText;

    @NonNull
    public final TextView tvEmptyDesc;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final TextView tvGateWay;

    @NonNull
    public final TextView tvInfo1;

    @NonNull
    public final TextView tvInfo2;

    @NonNull
    public final TextView tvInfo3;

    @NonNull
    public final TextView tvTitleAmount;

    @NonNull
    public final TextView tvTitleCardNumber;

    @NonNull
    public final TextView tvTitleGateWay;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public IrtDepositBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton btnAddAccount, @NonNull AppCompatButton button,
            @NonNull AppCompatEditText edtAmount, @NonNull ImageView imgIcon,
            @NonNull ImageView imgInfo1, @NonNull ImageView imgInfo2, @NonNull ImageView imgInfo3,
            @NonNull ImageView imgLogo, @NonNull ScrollView layoutContent,
            @NonNull LinearLayout layoutEmptyBankAccount, @NonNull RelativeLayout layoutInfo1,
            @NonNull RelativeLayout layoutInfo2, @NonNull RelativeLayout layoutInfo3,
            @NonNull RelativeLayout shimmerBg, @NonNull ShimmerFrameLayout shimmerTvBankCard,
            @NonNull TextView bankAccountText, @NonNull TextView tvEmptyDesc,
            @NonNull TextView tvEmptyTitle, @NonNull TextView tvGateWay, @NonNull TextView tvInfo1,
            @NonNull TextView tvInfo2, @NonNull TextView tvInfo3, @NonNull TextView tvTitleAmount,
            @NonNull TextView tvTitleCardNumber, @NonNull TextView tvTitleGateWay) {
        // Values are stored by position. Besides the root, ten parameters are TextView, five are
        // ImageView and four are RelativeLayout. Swapping two same-typed arguments in bind still
        // compiles but silently wires the wrong views.
        this.rootView = rootView;
        this.btnAddAccount = btnAddAccount;
        this.button = button;
        this.edtAmount = edtAmount;
        this.imgIcon = imgIcon;
        this.imgInfo1 = imgInfo1;
        this.imgInfo2 = imgInfo2;
        this.imgInfo3 = imgInfo3;
        this.imgLogo = imgLogo;
        this.layoutContent = layoutContent;
        this.layoutEmptyBankAccount = layoutEmptyBankAccount;
        this.layoutInfo1 = layoutInfo1;
        this.layoutInfo2 = layoutInfo2;
        this.layoutInfo3 = layoutInfo3;
        this.shimmerBg = shimmerBg;
        this.shimmerTvBankCard = shimmerTvBankCard;
        this.bankAccountText = bankAccountText;
        this.tvEmptyDesc = tvEmptyDesc;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvGateWay = tvGateWay;
        this.tvInfo1 = tvInfo1;
        this.tvInfo2 = tvInfo2;
        this.tvInfo3 = tvInfo3;
        this.tvTitleAmount = tvTitleAmount;
        this.tvTitleCardNumber = tvTitleCardNumber;
        this.tvTitleGateWay = tvTitleGateWay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root stored by the constructor, which is the view bind was given.
        return rootView;
    }

    /**
     * Inflates fragment_deposit_irt and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static IrtDepositBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching lets the root take layout parameters from
        // parent, and leaves the single attach to the branch below.
        View root = inflater.inflate(R.layout.fragment_deposit_irt, parent, false);
        if (attachToParent) {
            // Runs only with attachToParent true. parent must then be non-null, as addView is
            // called on it.
            parent.addView(root);
        }
        // bind searches below root, so attaching it first does not change which views are found.
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static IrtDepositBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still holds the id that was not found.
        int id;
        // Each null lookup breaks to the throw after this block. The return inside is the only
        // normal way out, reached when all 25 views exist. With several views absent, only the
        // first in this order is reported.
        missingId: {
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

            id = R.id.imgIcon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.imgInfo1;
            ImageView imgInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo1 == null) {
                break missingId;
            }

            id = R.id.imgInfo2;
            ImageView imgInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo2 == null) {
                break missingId;
            }

            id = R.id.imgInfo3;
            ImageView imgInfo3 = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo3 == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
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

            id = R.id.layoutInfo1;
            RelativeLayout layoutInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo1 == null) {
                break missingId;
            }

            id = R.id.layoutInfo2;
            RelativeLayout layoutInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo2 == null) {
                break missingId;
            }

            id = R.id.layoutInfo3;
            RelativeLayout layoutInfo3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo3 == null) {
                break missingId;
            }

            id = R.id.shimmerBg;
            RelativeLayout shimmerBg = ViewBindings.findChildViewById(rootView, id);
            if (shimmerBg == null) {
                break missingId;
            }

            id = R.id.shimmerTvBankCard;
            // If an id pointed to a view of another type, this assignment would throw
            // ClassCastException instead of reaching the missing-view message.
            ShimmerFrameLayout shimmerTvBankCard = ViewBindings.findChildViewById(rootView, id);
            if (shimmerTvBankCard == null) {
                break missingId;
            }

            // The TextView under id tvBankCard becomes bankAccountText.
            id = R.id.tvBankCard;
            TextView bankAccountText = ViewBindings.findChildViewById(rootView, id);
            if (bankAccountText == null) {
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

            id = R.id.tvGateWay;
            TextView tvGateWay = ViewBindings.findChildViewById(rootView, id);
            if (tvGateWay == null) {
                break missingId;
            }

            id = R.id.tvInfo1;
            TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo1 == null) {
                break missingId;
            }

            id = R.id.tvInfo2;
            TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo2 == null) {
                break missingId;
            }

            id = R.id.tvInfo3;
            TextView tvInfo3 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo3 == null) {
                break missingId;
            }

            id = R.id.tvTitleAmount;
            TextView tvTitleAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAmount == null) {
                break missingId;
            }

            id = R.id.tvTitleCardNumber;
            TextView tvTitleCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCardNumber == null) {
                break missingId;
            }

            // Last of the 25 lookups; once it succeeds, the block returns.
            id = R.id.tvTitleGateWay;
            TextView tvTitleGateWay = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleGateWay == null) {
                break missingId;
            }
            // The cast of rootView runs only after every child is found. A root that is not a
            // RelativeLayout then fails with a ClassCastException rather than the missing-view
            // message.
            return new IrtDepositBinding((RelativeLayout) rootView, btnAddAccount, button,
                    edtAmount, imgIcon, imgInfo1, imgInfo2, imgInfo3, imgLogo, layoutContent,
                    layoutEmptyBankAccount, layoutInfo1, layoutInfo2, layoutInfo3, shimmerBg,
                    shimmerTvBankCard, bankAccountText, tvEmptyDesc, tvEmptyTitle, tvGateWay, tvInfo1,
                    tvInfo2, tvInfo3, tvTitleAmount, tvTitleCardNumber, tvTitleGateWay);
        }
        // Worked case: with btnAddAccount and button found but edtAmount absent, the third lookup
        // breaks with id equal to R.id.edtAmount, and the message ends in a resource name of the
        // form package:id/edtAmount.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
