/*
 * Holds direct references to the views of the force-update dialog layout, so callers need no
 * findViewById calls of their own. inflate() builds the view tree and hands it to bind(). bind()
 * looks up each child by id in a fixed order. It either passes all of them to the constructor or
 * throws, naming the first id it could not find. The fields are final and set only by the
 * constructor, so a binding refers to one view tree for its whole life.
 */
package market.neel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import market.neel.app.R;

/**
 * View binding of layout_force_update_dialog (ForceUpdateDialog): header, text and the list
 * of markets the update can be fetched from.
 */
public final class ForceUpdateDialogBinding implements ViewBinding {

    /**
     * The root of layout_force_update_dialog; getRoot() returns it too.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Like every view field below, this is set once in the constructor; after bind() returns none
     * is null, because a missing view makes bind() throw instead of building the binding.
     */
    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgHeader;

    @NonNull
    public final LinearLayout layoutAvailableMarkets;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvHeaderSubTitle;

    @NonNull
    public final TextView tvHeaderTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public ForceUpdateDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout header, @NonNull ImageView imgClose,
            @NonNull ImageView imgHeader, @NonNull LinearLayout layoutAvailableMarkets,
            @NonNull TextView tvDesc, @NonNull TextView tvHeaderSubTitle,
            @NonNull TextView tvHeaderTitle, @NonNull TextView tvTitle) {
        // Arguments are stored unchanged with no lookup or null check here, so the non-null
        // promise of the fields rests on the caller; bind() keeps it through its checks.
        this.rootLayout = rootView;
        this.header = header;
        this.imgClose = imgClose;
        this.imgHeader = imgHeader;
        this.layoutAvailableMarkets = layoutAvailableMarkets;
        this.tvDesc = tvDesc;
        this.tvHeaderSubTitle = tvHeaderSubTitle;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates layout_force_update_dialog and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static ForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still lets the inflater build layout params for the
        // root from parent; the view is then added by hand. When attachToParent is true, parent
        // must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_force_update_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() runs after the optional addView, so a missing id throws after the view is already
        // inside parent when attachToParent is true.
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static ForceUpdateDialogBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a break leaves the labeled
        // block it still names the view that was not found.
        int id;
        // Every failed lookup breaks out of this labeled block to the single throw below; only the
        // path where all eight views are found reaches the return.
        missingId: {
            // Lookups run in constructor-parameter order, and only the first missing view is
            // reported: with header and tvTitle both absent, the exception names header.
            id = R.id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgHeader;
            ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
            if (imgHeader == null) {
                break missingId;
            }

            id = R.id.layoutAvailableMarkets;
            LinearLayout layoutAvailableMarkets = ViewBindings.findChildViewById(rootView, id);
            if (layoutAvailableMarkets == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvHeaderSubTitle;
            TextView tvHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderSubTitle == null) {
                break missingId;
            }

            id = R.id.tvHeaderTitle;
            TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast needs the inflated layout's root to be a RelativeLayout; any other root
            // type raises ClassCastException, and only after all lookups have succeeded.
            return new ForceUpdateDialogBinding((RelativeLayout) rootView, header, imgClose,
                    imgHeader, layoutAvailableMarkets, tvDesc, tvHeaderSubTitle, tvHeaderTitle,
                    tvTitle);
        }
        // Turns the numeric id into its full resource name, so the message shows the id's readable
        // name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
