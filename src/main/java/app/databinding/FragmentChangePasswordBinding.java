/*
 * Turns an inflated fragment_change_password view tree into typed fields. inflate inflates the
 * layout without attaching it, adds the view to parent only on request, and delegates to bind.
 * bind tries the seven ids in alphabetical order and keeps the current one in id, so the first
 * missing view ends the block and is reported by name in a NullPointerException. Only when every
 * lookup succeeds does bind call the constructor. The ScrollView root is kept private and returned
 * by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import market.neel.app.R;
import market.neel.app.ui.widget.MyEditText;

/**
 * View binding of fragment_change_password (ChangePasswordFragment): current, new and repeated
 * password fields and the confirm button.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {

    /**
     * Must be the ScrollView itself, because bind casts the view it is given.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton btnConfirm;

    /**
     * Found under R.id.edtCurrentPassword.
     */
    @NonNull
    public final MyEditText currentPasswordInput;

    /**
     * Found under R.id.edtNewPassword.
     */
    @NonNull
    public final MyEditText newPasswordInput;

    /**
     * Found under R.id.edtRepeatNewPassword; the field name drops the word New.
     */
    @NonNull
    public final MyEditText repeatPasswordInput;

    @NonNull
    public final TextView tvTitleCurrentPassword;

    @NonNull
    public final TextView tvTitleNewPassword;

    @NonNull
    public final TextView tvTitleRepeatNewPassword;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public FragmentChangePasswordBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatButton btnConfirm, @NonNull MyEditText currentPasswordInput,
            @NonNull MyEditText newPasswordInput, @NonNull MyEditText repeatPasswordInput,
            @NonNull TextView tvTitleCurrentPassword, @NonNull TextView tvTitleNewPassword,
            @NonNull TextView tvTitleRepeatNewPassword) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.currentPasswordInput = currentPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.repeatPasswordInput = repeatPasswordInput;
        this.tvTitleCurrentPassword = tvTitleCurrentPassword;
        this.tvTitleNewPassword = tvTitleNewPassword;
        this.tvTitleRepeatNewPassword = tvTitleRepeatNewPassword;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_change_password and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView attaches the view at most once. parent may
        // be null only when attachToParent is false, since addView on null throws.
        View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block, skips the return and falls through
        // to the throw with id set to the id that failed. For example, a layout missing
        // edtNewPassword passes btnConfirm and edtCurrentPassword, then breaks with id equal to
        // R.id.edtNewPassword.
        missingId: {
            id = R.id.btnConfirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.edtCurrentPassword;
            MyEditText currentPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (currentPasswordInput == null) {
                break missingId;
            }

            id = R.id.edtNewPassword;
            MyEditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordInput == null) {
                break missingId;
            }

            // The three password inputs share the MyEditText type, so their lookup order and the
            // constructor argument order must be kept matched by hand.
            id = R.id.edtRepeatNewPassword;
            MyEditText repeatPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (repeatPasswordInput == null) {
                break missingId;
            }

            id = R.id.tvTitleCurrentPassword;
            TextView tvTitleCurrentPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCurrentPassword == null) {
                break missingId;
            }

            id = R.id.tvTitleNewPassword;
            TextView tvTitleNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleNewPassword == null) {
                break missingId;
            }

            id = R.id.tvTitleRepeatNewPassword;
            TextView tvTitleRepeatNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRepeatNewPassword == null) {
                break missingId;
            }
            // rootView is cast to ScrollView here, after every child was found; a root of another
            // type throws ClassCastException at this point.
            return new FragmentChangePasswordBinding((ScrollView) rootView, btnConfirm,
                    currentPasswordInput, newPasswordInput, repeatPasswordInput,
                    tvTitleCurrentPassword, tvTitleNewPassword, tvTitleRepeatNewPassword);
        }
        // Resource name of the id that failed, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
