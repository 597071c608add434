package app.prefs;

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
 * View binding of setting_item, one row of SettingsFragment's list (icon, title, arrow and
 * divider). The name is the one SettingsFragment imports.
 */
public final class PackageInfoData implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public PackageInfoData(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull ImageView img, @NonNull ImageView imgArrow, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.img = img;
        this.imgArrow = imgArrow;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates setting_item and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static PackageInfoData inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static PackageInfoData bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.imgArrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new PackageInfoData((ConstraintLayout) rootView, divider, img, imgArrow,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
