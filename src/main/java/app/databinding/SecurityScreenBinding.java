/*
 * Binds the security settings layout to typed fields for its rows, icons, titles, dividers and
 * switch. inflate creates the view tree unattached, optionally adds it to the parent, and passes
 * it to bind. bind looks up fourteen children by id in a fixed order and calls the constructor,
 * which just stores them, only when every one is found. A lookup that comes back null ends the
 * search at that id and throws, so bind never returns a partly built binding. getRoot exposes the
 * ScrollView at the top.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import market.neel.app.R;

/**
 * View binding of fragment_security_screen (SecurityScreenFragment): change password,
 * two-step verification and the lock switch.
 */
public final class SecurityScreenBinding implements ViewBinding {

    /**
     * Private, so callers reach the top view only through getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each field is final and set once by the constructor. bind passes in the views it found, so
     * none of them changes after binding.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final ImageView imgArrowChangePassword;

    @NonNull
    public final ImageView imgArrowTwoStepVerification;

    @NonNull
    public final ImageView imgChangePassword;

    @NonNull
    public final ImageView imgConfirmAuthentication;

    @NonNull
    public final ImageView imgTwoStepVerification;

    @NonNull
    public final ConstraintLayout layoutChangePassword;

    @NonNull
    public final ConstraintLayout layoutTwoStepVerification;

    /**
     * Typed as SwitchMaterial, so bind needs the view under this id to be that class or a subclass
     * of it.
     */
    @NonNull
    public final SwitchMaterial switchWidget;

    @NonNull
    public final TextView tvTitleChangePassword;

    @NonNull
    public final TextView tvTitleConfirmAuthentication;

    @NonNull
    public final TextView tvTitleTwoStepVerification;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public SecurityScreenBinding(@NonNull ScrollView rootView, @NonNull View divider1,
            @NonNull View divider2, @NonNull View divider3,
            @NonNull ImageView imgArrowChangePassword,
            @NonNull ImageView imgArrowTwoStepVerification, @NonNull ImageView imgChangePassword,
            @NonNull ImageView imgConfirmAuthentication, @NonNull ImageView imgTwoStepVerification,
            @NonNull ConstraintLayout layoutChangePassword,
            @NonNull ConstraintLayout layoutTwoStepVerification,
            @NonNull SwitchMaterial switchWidget, @NonNull TextView tvTitleChangePassword,
            @NonNull TextView tvTitleConfirmAuthentication,
            @NonNull TextView tvTitleTwoStepVerification) {
        // Plain assignments with no checks: the @NonNull marks are not enforced here, so
        // null-safety rests on bind having found each view.
        this.rootView = rootView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.imgArrowChangePassword = imgArrowChangePassword;
        this.imgArrowTwoStepVerification = imgArrowTwoStepVerification;
        this.imgChangePassword = imgChangePassword;
        this.imgConfirmAuthentication = imgConfirmAuthentication;
        this.imgTwoStepVerification = imgTwoStepVerification;
        this.layoutChangePassword = layoutChangePassword;
        this.layoutTwoStepVerification = layoutTwoStepVerification;
        this.switchWidget = switchWidget;
        this.tvTitleChangePassword = tvTitleChangePassword;
        this.tvTitleConfirmAuthentication = tvTitleConfirmAuthentication;
        this.tvTitleTwoStepVerification = tvTitleTwoStepVerification;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_security_screen and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static SecurityScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build the root's layout parameters
        // for that parent. Attaching is then done by hand, and bind runs afterwards on the
        // attached tree.
        View root = inflater.inflate(R.layout.fragment_security_screen, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static SecurityScreenBinding bind(@NonNull View rootView) {
        int id;
        // The label shares its name with the String declared after the block. Java keeps labels
        // and variables in separate namespaces, so both compile. Each break leaves id at the view
        // just searched.
        missingId: {
            id = R.id.divider1;
            // findChildViewById is generic, so the cast to the declared type happens at this
            // assignment. A view of another class under the id throws ClassCastException rather
            // than yielding null. The dividers are declared as plain View, so any view class
            // matches them.
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.imgArrowChangePassword;
            ImageView imgArrowChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (imgArrowChangePassword == null) {
                break missingId;
            }

            id = R.id.imgArrowTwoStepVerification;
            ImageView imgArrowTwoStepVerification = ViewBindings.findChildViewById(rootView, id);
            if (imgArrowTwoStepVerification == null) {
                break missingId;
            }

            id = R.id.imgChangePassword;
            ImageView imgChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (imgChangePassword == null) {
                break missingId;
            }

            id = R.id.imgConfirmAuthentication;
            ImageView imgConfirmAuthentication = ViewBindings.findChildViewById(rootView, id);
            if (imgConfirmAuthentication == null) {
                break missingId;
            }

            id = R.id.imgTwoStepVerification;
            ImageView imgTwoStepVerification = ViewBindings.findChildViewById(rootView, id);
            if (imgTwoStepVerification == null) {
                break missingId;
            }

            id = R.id.layoutChangePassword;
            // The two rows must be ConstraintLayouts. A different container under these ids fails
            // at the assignment, not at the null check.
            ConstraintLayout layoutChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutChangePassword == null) {
                break missingId;
            }

            id = R.id.layoutTwoStepVerification;
            ConstraintLayout layoutTwoStepVerification = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwoStepVerification == null) {
                break missingId;
            }

            id = R.id.switchWidget;
            SwitchMaterial switchWidget = ViewBindings.findChildViewById(rootView, id);
            if (switchWidget == null) {
                break missingId;
            }

            id = R.id.tvTitleChangePassword;
            TextView tvTitleChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleChangePassword == null) {
                break missingId;
            }

            id = R.id.tvTitleConfirmAuthentication;
            TextView tvTitleConfirmAuthentication = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleConfirmAuthentication == null) {
                break missingId;
            }

            // Lookups run in this order, so when several views are missing only the earliest in
            // the sequence is reported. The layout has to be fixed and run again before the next
            // missing view shows up.
            id = R.id.tvTitleTwoStepVerification;
            TextView tvTitleTwoStepVerification = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTwoStepVerification == null) {
                break missingId;
            }
            // The root is cast directly, so a layout whose top view is not a ScrollView throws
            // ClassCastException here even though every child was found.
            return new SecurityScreenBinding((ScrollView) rootView, divider1, divider2, divider3,
                    imgArrowChangePassword, imgArrowTwoStepVerification, imgChangePassword,
                    imgConfirmAuthentication, imgTwoStepVerification, layoutChangePassword,
                    layoutTwoStepVerification, switchWidget, tvTitleChangePassword,
                    tvTitleConfirmAuthentication, tvTitleTwoStepVerification);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
