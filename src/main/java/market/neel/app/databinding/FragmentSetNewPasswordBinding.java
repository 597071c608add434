/*
 * Binds the new-password form of the recovery flow. bind() looks up the two password fields, the
 * submit button and the back link under a given root, stopping with a NullPointerException at the
 * first missing one. It then wraps the four views, with the root cast to ScrollView, in a new
 * instance. There is no inflate(), so the caller inflates the layout and passes its root; the
 * public final fields are set only by the constructor.
 */
package market.neel.app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import market.neel.app.R;
import market.neel.app.ui.widget.MyEditText;

/**
 * View binding of layout fragment_set_new_password: the new password form of the recovery.
 */
public final class FragmentSetNewPasswordBinding implements ViewBinding {

    public final ScrollView rootView;
    public final MyEditText passwordInput;
    public final MyEditText repeatPasswordInput;
    public final AppCompatButton buttonSubmit;
    public final AppCompatTextView textViewBack;

    /**
     * Stores the views as given without checks; bind() is the path that ensures none of them is
     * null.
     */
    public FragmentSetNewPasswordBinding(ScrollView rootView, MyEditText passwordInput,
            MyEditText repeatPasswordInput, AppCompatButton buttonSubmit,
            AppCompatTextView textViewBack) {
        this.rootView = rootView;
        this.passwordInput = passwordInput;
        this.repeatPasswordInput = repeatPasswordInput;
        this.buttonSubmit = buttonSubmit;
        this.textViewBack = textViewBack;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Looks each view up in the inflated layout; the first missing one is named in the
     * exception.
     */
    public static FragmentSetNewPasswordBinding bind(View view) {
        // missingId must match the constant used in the lookup beside it, since the exception
        // message is built from missingId and not from the lookup.
        int missingId = R.id.passwordInput;
        MyEditText passwordInput = ViewBindings.findChildViewById(view, R.id.passwordInput);
        // Checks run in field order, so passwordInput is reported first; with only
        // repeatPasswordInput missing, the message names repeatPasswordInput.
        if (passwordInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        missingId = R.id.repeatPasswordInput;
        MyEditText repeatPasswordInput = ViewBindings.findChildViewById(view, R.id.repeatPasswordInput);
        if (repeatPasswordInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        missingId = R.id.button_submit;
        AppCompatButton buttonSubmit = ViewBindings.findChildViewById(view, R.id.button_submit);
        if (buttonSubmit == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        missingId = R.id.textViewBack;
        AppCompatTextView textViewBack = ViewBindings.findChildViewById(view, R.id.textViewBack);
        if (textViewBack == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        // The cast throws ClassCastException if the root is not a ScrollView, and only after all
        // four views were found.
        return new FragmentSetNewPasswordBinding((ScrollView) view, passwordInput,
                repeatPasswordInput, buttonSubmit, textViewBack);
    }
}
