/*
 * Binds the transaction-detail screen's views to typed fields. inflate inflates the layout
 * unattached, optionally adds it to the parent, then hands the root to bind. bind looks up each of
 * the sixteen child views by id, in a fixed order, inside a labeled block. The first lookup that
 * returns null leaves the block with id still holding that view's id, so the thrown message names
 * it. A finished binding only hands out the views it found and keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import market.neel.app.R;

/**
 * View binding of fragment_transaction_detail (TransactionDetailFragment): token images,
 * amount, state, date and the list of detail rows.
 */
public final class TransactionDetailBinding2 implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot. bind casts the view it receives to
     * ScrollView, so binding a view of another type throws ClassCastException once all lookups
     * have succeeded.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Every public view field is final and set once by the constructor, so a binding always refers
     * to the views found at bind time. A re-inflated layout needs a new binding.
     */
    @NonNull
    public final AppCompatButton btnAction;

    @NonNull
    public final View dividerLeft;

    @NonNull
    public final View dividerRight;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView imgInfo1;

    @NonNull
    public final ImageView imgTokenPrimary;

    @NonNull
    public final ImageView imgTokenSecondary;

    @NonNull
    public final RelativeLayout layoutInfo1;

    @NonNull
    public final RelativeLayout layoutInfo2;

    @NonNull
    public final RelativeLayout layoutTokenImg;

    /**
     * Only the RecyclerView itself is bound here. Its adapter and layout manager are left to the
     * code that uses the binding.
     */
    @NonNull
    public final RecyclerView recyclerViewContent;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvInfo1;

    @NonNull
    public final TextView tvState;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public TransactionDetailBinding2(@NonNull ScrollView rootView,
            @NonNull AppCompatButton btnAction, @NonNull View dividerLeft,
            @NonNull View dividerRight, @NonNull ImageView img, @NonNull ImageView imgInfo1,
            @NonNull ImageView imgTokenPrimary, @NonNull ImageView imgTokenSecondary,
            @NonNull RelativeLayout layoutInfo1, @NonNull RelativeLayout layoutInfo2,
            @NonNull RelativeLayout layoutTokenImg, @NonNull RecyclerView recyclerViewContent,
            @NonNull TextView tv, @NonNull TextView tvAmount, @NonNull TextView tvDate,
            @NonNull TextView tvInfo1, @NonNull TextView tvState) {
        // No argument is checked here. bind is the path that makes sure every view was found
        // before this constructor runs.
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        this.img = img;
        this.imgInfo1 = imgInfo1;
        this.imgTokenPrimary = imgTokenPrimary;
        this.imgTokenSecondary = imgTokenSecondary;
        this.layoutInfo1 = layoutInfo1;
        this.layoutInfo2 = layoutInfo2;
        this.layoutTokenImg = layoutTokenImg;
        this.recyclerViewContent = recyclerViewContent;
        this.tv = tv;
        this.tvAmount = tvAmount;
        this.tvDate = tvDate;
        this.tvInfo1 = tvInfo1;
        this.tvState = tvState;
    }

    /**
     * Narrows ViewBinding's View return type to ScrollView, so callers get the root without a
     * cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_transaction_detail and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static TransactionDetailBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater use parent's layout params while
        // still returning the layout's own root. With true it would return parent, and bind would
        // then search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_transaction_detail, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static TransactionDetailBinding2 bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this label with id still set to the id just tried.
        // Leaving the block reaches the throw below, while success returns from inside it.
        missingId: {
            // Lookups run in this fixed order, so when several views are missing only the first in
            // the sequence is reported. For example, with both btnAction and tvState absent, the
            // message names btnAction.
            id = R.id.btnAction;
            // findChildViewById searches rootView's descendants, not rootView itself. The result
            // is cast to the variable's type, so a view with this id but of another class throws
            // ClassCastException here instead of giving null.
            AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.dividerLeft;
            View dividerLeft = ViewBindings.findChildViewById(rootView, id);
            if (dividerLeft == null) {
                break missingId;
            }

            id = R.id.dividerRight;
            View dividerRight = ViewBindings.findChildViewById(rootView, id);
            if (dividerRight == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.imgInfo1;
            ImageView imgInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo1 == null) {
                break missingId;
            }

            id = R.id.imgTokenPrimary;
            ImageView imgTokenPrimary = ViewBindings.findChildViewById(rootView, id);
            if (imgTokenPrimary == null) {
                break missingId;
            }

            id = R.id.imgTokenSecondary;
            ImageView imgTokenSecondary = ViewBindings.findChildViewById(rootView, id);
            if (imgTokenSecondary == null) {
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

            id = R.id.layoutTokenImg;
            RelativeLayout layoutTokenImg = ViewBindings.findChildViewById(rootView, id);
            if (layoutTokenImg == null) {
                break missingId;
            }

            id = R.id.recyclerViewContent;
            RecyclerView recyclerViewContent = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewContent == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvInfo1;
            TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo1 == null) {
                break missingId;
            }

            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups returned non-null. The cast assumes bind was
            // given the layout's root ScrollView.
            return new TransactionDetailBinding2((ScrollView) rootView, btnAction, dividerLeft,
                    dividerRight, img, imgInfo1, imgTokenPrimary, imgTokenSecondary, layoutInfo1,
                    layoutInfo2, layoutTokenImg, recyclerViewContent, tv, tvAmount, tvDate, tvInfo1,
                    tvState);
        }
        // getResourceName gives the full name in the form package:id/entry, for example one ending
        // in id/tvDate when tvDate is the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is unchecked and raised at inflation time, not at a later use of a field
        // that would otherwise be null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
