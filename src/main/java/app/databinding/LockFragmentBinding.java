/*
 * Binds the lock screen layout to typed fields. inflate builds the view tree without attaching it,
 * optionally adds it to the parent, then hands it to bind. bind looks up each required child by id
 * in a fixed order and either builds the binding or throws. A binding built by bind therefore
 * holds a found view in every field, and getRoot returns the ScrollView at the top of the tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

import market.neel.app.R;

/**
 * View binding of fragment_lock (LockFragment): PIN pad, its indicator dots and the
 * fingerprint button.
 */
public final class LockFragmentBinding implements ViewBinding {

    /**
     * Private, so the top view is reached only through getRoot, which the ViewBinding contract
     * uses.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView imgFingerPrint;

    @NonNull
    public final IndicatorDots indicatorDots;

    @NonNull
    public final PinLockView pinLockView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public LockFragmentBinding(@NonNull ScrollView rootView, @NonNull View divider,
            @NonNull ImageView img, @NonNull ImageView imgFingerPrint,
            @NonNull IndicatorDots indicatorDots, @NonNull PinLockView pinLockView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.img = img;
        this.imgFingerPrint = imgFingerPrint;
        this.indicatorDots = indicatorDots;
        this.pinLockView = pinLockView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_lock and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static LockFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards means parent only
        // supplies layout parameters here. If attachToParent is true with a null parent, addView
        // below throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static LockFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit for every miss. Each break leaves id holding the id
        // just searched, so the throw below names that view. The return inside the block skips the
        // throw when all six views are found.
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

            id = R.id.imgFingerPrint;
            ImageView imgFingerPrint = ViewBindings.findChildViewById(rootView, id);
            if (imgFingerPrint == null) {
                break missingId;
            }

            id = R.id.indicator_dots;
            IndicatorDots indicatorDots = ViewBindings.findChildViewById(rootView, id);
            if (indicatorDots == null) {
                break missingId;
            }

            id = R.id.pin_lock_view;
            PinLockView pinLockView = ViewBindings.findChildViewById(rootView, id);
            if (pinLockView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root is cast, not searched for, so a layout whose top view is not a ScrollView
            // fails here with a ClassCastException.
            return new LockFragmentBinding((ScrollView) rootView, divider, img, imgFingerPrint,
                    indicatorDots, pinLockView, tvTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
