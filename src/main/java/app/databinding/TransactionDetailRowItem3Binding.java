/*
 * Binds one detail row's views to typed fields. inflate builds the row unattached, optionally adds
 * it to the parent, and passes the root to bind. bind looks up the four child views by id, in a
 * fixed order, inside a labeled block. The first null leaves the block with id naming that view
 * for the thrown message; otherwise bind returns a binding rooted at the row's ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import market.neel.app.R;

/**
 * View binding of transaction_detail_row_item_3, one title/value row of
 * TransactionDetailAdapter. divider is the view R.id.d4.
 */
public final class TransactionDetailRowItem3Binding implements ViewBinding {

    /**
     * Cast from the view that bind receives. Binding a view that is not a ConstraintLayout throws
     * ClassCastException once all four lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    /**
     * The Guideline must be found like any other view, so a row layout without guideline1 fails
     * binding even though a guideline only positions other views.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final TextView tvRowContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public TransactionDetailRowItem3Binding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull Guideline guideline1, @NonNull TextView tvRowContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.guideline1 = guideline1;
        this.tvRowContent = tvRowContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates transaction_detail_row_item_3 and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static TransactionDetailRowItem3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but unattached keeps the row's own root as the return value,
        // while parent still supplies the layout params. attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.transaction_detail_row_item_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static TransactionDetailRowItem3Binding bind(@NonNull View rootView) {
        int id;
        // A miss breaks out with id holding the id just tried. For example, with both tvRowContent
        // and tvTitle missing, tvRowContent is named because it is looked up first.
        missingId: {
            id = R.id.d4;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.tvRowContent;
            TextView tvRowContent = ViewBindings.findChildViewById(rootView, id);
            if (tvRowContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only when all four views exist.
            return new TransactionDetailRowItem3Binding((ConstraintLayout) rootView, divider,
                    guideline1, tvRowContent, tvTitle);
        }
        // The message uses the resource name, ending in id/d4 when the divider is missing, not the
        // field name divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
