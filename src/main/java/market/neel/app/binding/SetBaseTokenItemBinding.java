package market.neel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import market.neel.app.R;

/**
 * View binding of set_base_token_item: one base-token row of SetBaseTokenDialog (icon, name and
 * the check mark of the chosen token).
 */
public final class SetBaseTokenItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView imgCheck;

    @NonNull
    public final TextView tv;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public SetBaseTokenItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
            @NonNull ImageView imgCheck, @NonNull TextView tv) {
        this.rootView = rootView;
        this.img = img;
        this.imgCheck = imgCheck;
        this.tv = tv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates set_base_token_item and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static SetBaseTokenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.set_base_token_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static SetBaseTokenItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.imgCheck;
            ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
            if (imgCheck == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }
            return new SetBaseTokenItemBinding((ConstraintLayout) rootView, img, imgCheck, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
