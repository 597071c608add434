/*
 * Binds the views of the fragment_deposit_2 layout to typed, final fields, so callers reach them
 * without their own lookups. inflate builds the view tree and hands its root to bind. bind looks
 * up each of the 22 child views by resource id in a fixed order. Only when all of them are present
 * does it pass them, with the root, to the constructor, which stores them by position. bind is
 * public, so it can also be used on a tree inflated elsewhere. The binding keeps no other state,
 * and getRoot returns the root view to be shown.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import market.neel.app.R;

/**
 * View binding of fragment_deposit_2 (DepositFragment): network tabs, wallet address and tag,
 * and the QR code, each with its shimmer placeholder.
 */
public final class DepositFragmentBinding implements ViewBinding {

    /**
     * The root passed to bind, held privately and handed out by getRoot as a CoordinatorLayout, so
     * callers need no cast. bind casts the given view to this type, so a layout with another root
     * type fails there with a ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RelativeLayout cardAddress;

    @NonNull
    public final CardView cardQrCode;

    /**
     * Looked up under R.id.cardTag, not under an id named after the field, so renaming this field
     * or that id needs the matching change in bind.
     */
    @NonNull
    public final LinearLayout memoLayout;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ImageView imgCopyAddress;

    @NonNull
    public final ImageView imgCopyTag;

    @NonNull
    public final ImageView imgInfo1;

    @NonNull
    public final ImageView imgInfo2;

    @NonNull
    public final ImageView imgQrCode;

    @NonNull
    public final RelativeLayout layoutInfo1;

    @NonNull
    public final RelativeLayout layoutInfo2;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ShimmerFrameLayout shimmerAddress;

    @NonNull
    public final ShimmerFrameLayout shimmerQrCode;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final RelativeLayout tabRelative;

    @NonNull
    public final TextView tvInfo1;

    @NonNull
    public final TextView tvInfo2;

    @NonNull
    public final TextView tvTitleAddress;

    @NonNull
    public final TextView tvTitleTag;

    @NonNull
    public final TextView tvWalletTag;

    /**
     * Looked up under R.id.walletAddress; the field name and the id differ, as with memoLayout.
     */
    @NonNull
    public final TextView addressText;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public DepositFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RelativeLayout cardAddress, @NonNull CardView cardQrCode,
            @NonNull LinearLayout memoLayout, @NonNull FloatingActionButton fab,
            @NonNull ImageView imgCopyAddress, @NonNull ImageView imgCopyTag,
            @NonNull ImageView imgInfo1, @NonNull ImageView imgInfo2, @NonNull ImageView imgQrCode,
            @NonNull RelativeLayout layoutInfo1, @NonNull RelativeLayout layoutInfo2,
            @NonNull NestedScrollView nestedScrollView, @NonNull ShimmerFrameLayout shimmerAddress,
            @NonNull ShimmerFrameLayout shimmerQrCode, @NonNull TabLayout tabLayout,
            @NonNull RelativeLayout tabRelative, @NonNull TextView tvInfo1,
            @NonNull TextView tvInfo2, @NonNull TextView tvTitleAddress,
            @NonNull TextView tvTitleTag, @NonNull TextView tvWalletTag,
            @NonNull TextView addressText) {
        // Arguments are stored by position. Six parameters are TextView, five are ImageView and
        // four are RelativeLayout. Swapping two of the same type in bind's call still compiles but
        // wires the wrong views, so the parameter order must match the argument order at the end
        // of bind.
        this.rootView = rootView;
        this.cardAddress = cardAddress;
        this.cardQrCode = cardQrCode;
        this.memoLayout = memoLayout;
        this.fab = fab;
        this.imgCopyAddress = imgCopyAddress;
        this.imgCopyTag = imgCopyTag;
        this.imgInfo1 = imgInfo1;
        this.imgInfo2 = imgInfo2;
        this.imgQrCode = imgQrCode;
        this.layoutInfo1 = layoutInfo1;
        this.layoutInfo2 = layoutInfo2;
        this.nestedScrollView = nestedScrollView;
        this.shimmerAddress = shimmerAddress;
        this.shimmerQrCode = shimmerQrCode;
        this.tabLayout = tabLayout;
        this.tabRelative = tabRelative;
        this.tvInfo1 = tvInfo1;
        this.tvInfo2 = tvInfo2;
        this.tvTitleAddress = tvTitleAddress;
        this.tvTitleTag = tvTitleTag;
        this.tvWalletTag = tvWalletTag;
        this.addressText = addressText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same root on every call; the binding does not inflate it again.
        return rootView;
    }

    /**
     * Inflates fragment_deposit_2 and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static DepositFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout parameters for that parent,
        // while false keeps it from attaching the view, so attaching happens at most once, in the
        // branch below.
        View root = inflater.inflate(R.layout.fragment_deposit_2, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null, since
            // addView is called on it. With false, parent may be null and the caller attaches root
            // itself.
            parent.addView(root);
        }
        // Binding runs after any attach. bind searches only below root, so attaching does not
        // change which views are found.
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static DepositFragmentBinding bind(@NonNull View rootView) {
        // Set before each lookup to the id about to be searched, so when a lookup returns null
        // this still holds that id for the error message after the block.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, and the block
        // ends normally only through the return, once all 22 views are found. Lookups run in a
        // fixed order, so when several views are missing, only the earliest in this order is
        // reported.
        missingId: {
            id = R.id.cardAddress;
            RelativeLayout cardAddress = ViewBindings.findChildViewById(rootView, id);
            if (cardAddress == null) {
                break missingId;
            }

            id = R.id.cardQrCode;
            CardView cardQrCode = ViewBindings.findChildViewById(rootView, id);
            if (cardQrCode == null) {
                break missingId;
            }

            // The LinearLayout under id cardTag becomes memoLayout.
            id = R.id.cardTag;
            LinearLayout memoLayout = ViewBindings.findChildViewById(rootView, id);
            if (memoLayout == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.imgCopyAddress;
            ImageView imgCopyAddress = ViewBindings.findChildViewById(rootView, id);
            if (imgCopyAddress == null) {
                break missingId;
            }

            id = R.id.imgCopyTag;
            ImageView imgCopyTag = ViewBindings.findChildViewById(rootView, id);
            if (imgCopyTag == null) {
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

            id = R.id.imgQrCode;
            ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
            if (imgQrCode == null) {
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

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.shimmerAddress;
            ShimmerFrameLayout shimmerAddress = ViewBindings.findChildViewById(rootView, id);
            if (shimmerAddress == null) {
                break missingId;
            }

            id = R.id.shimmerQrCode;
            ShimmerFrameLayout shimmerQrCode = ViewBindings.findChildViewById(rootView, id);
            if (shimmerQrCode == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tabRelative;
            RelativeLayout tabRelative = ViewBindings.findChildViewById(rootView, id);
            if (tabRelative == null) {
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

            id = R.id.tvTitleAddress;
            TextView tvTitleAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAddress == null) {
                break missingId;
            }

            id = R.id.tvTitleTag;
            TextView tvTitleTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTag == null) {
                break missingId;
            }

            id = R.id.tvWalletTag;
            TextView tvWalletTag = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletTag == null) {
                break missingId;
            }

            // The TextView under id walletAddress becomes addressText; this is the last of the 22
            // lookups.
            id = R.id.walletAddress;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }
            // The cast of rootView runs only after every child is found, so a missing child is
            // reported before a root of the wrong type.
            return new DepositFragmentBinding((CoordinatorLayout) rootView, cardAddress, cardQrCode,
                    memoLayout, fab, imgCopyAddress, imgCopyTag, imgInfo1, imgInfo2, imgQrCode,
                    layoutInfo1, layoutInfo2, nestedScrollView, shimmerAddress, shimmerQrCode,
                    tabLayout, tabRelative, tvInfo1, tvInfo2, tvTitleAddress, tvTitleTag,
                    tvWalletTag, addressText);
        }
        // Worked case: if cardAddress is found but cardQrCode is not, id still holds
        // R.id.cardQrCode. getResourceName turns it into a name of the form package:id/cardQrCode,
        // and that name follows the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
