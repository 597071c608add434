/*
 * Binds the recovery code check screen. bind() looks up the code field, the verify button and the
 * back link under a given root, stopping with a NullPointerException at the first missing one. It
 * then wraps the found views, with the root cast to ScrollView, in a new instance. There is no
 * inflate(), so the caller inflates the layout and passes its root.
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
 * View binding of layout fragment_recover_password_verify: the recovery code check.
 */
public final class FragmentRecoverPasswordVerifyBinding implements ViewBinding {

    public final ScrollView rootView;
    public final MyEditText codeInput;
    public final AppCompatButton buttonVerify;
    public final AppCompatTextView textViewBack;

    public FragmentRecoverPasswordVerifyBinding(ScrollView rootView, MyEditText codeInput,
            AppCompatButton buttonVerify, AppCompatTextView textViewBack) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.buttonVerify = buttonVerify;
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
    public static FragmentRecoverPasswordVerifyBinding bind(View view) {
        // missingId must match the constant used in the lookup beside it, since the exception
        // message is built from missingId and not from the lookup.
        int missingId = R.id.codeInput;
        MyEditText codeInput = ViewBindings.findChildViewById(view, R.id.codeInput);
        // Checks run in field order: codeInput comes first, so it is the one named when, for
        // example, it and textViewBack are both absent.
        if (codeInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        missingId = R.id.button_verify;
        AppCompatButton buttonVerify = ViewBindings.findChildViewById(view, R.id.button_verify);
        if (buttonVerify == null) {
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
        // three views were found.
        return new FragmentRecoverPasswordVerifyBinding((ScrollView) view, codeInput, buttonVerify,
                textViewBack);
    }
}
