/*
 * Binds a row layout holding four text views to typed fields. inflate creates the row unattached,
 * optionally adds it to the parent, and then bind looks up the four views by id before building
 * the binding. The root is a ConstraintLayout, which getRoot returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import market.neel.app.R;

/**
 * View binding of token_info_item, one row of the token page's activity list
 * (adapters.TokenInfoAdapter).
 */
public final class TokenInfoItemBinding implements ViewBinding {

    /**
     * Private, and returned only by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public TokenInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmount,
            @NonNull TextView tvDate, @NonNull TextView tvState, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvDate = tvDate;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates token_info_item and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static TokenInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only gives the row layout parameters for that
        // container and the row is not added. With true, parent must not be null, or addView below
        // throws.
        View root = inflater.inflate(R.layout.token_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static TokenInfoItemBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the lookup that failed, so the throw after the block names it.
        // For example, if both tvDate and tvState are missing, only tvDate is reported.
        missingId: {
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

            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Casting the root instead of searching for it means a layout whose top view is not a
            // ConstraintLayout fails here with ClassCastException.
            return new TokenInfoItemBinding((ConstraintLayout) rootView, tvAmount, tvDate, tvState,
                    tvTitle);
        }
        // getResourceName yields the package:type/entry name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
