/*
 * Binds the password recovery request screen. bind() looks up the phone field, the send button and
 * the back link under a given root, stopping with a NullPointerException at the first missing one.
 * It then wraps the found views, with the root cast to ScrollView, in a new instance. There is no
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
 * View binding of layout fragment_recover_password: the password recovery request.
 */
public final class FragmentRecoverPasswordBinding implements ViewBinding {

    public final ScrollView rootView;
    public final MyEditText edtPhoneNumber;
    public final AppCompatButton buttonSend;
    public final AppCompatTextView textViewBack;

    public FragmentRecoverPasswordBinding(ScrollView rootView, MyEditText edtPhoneNumber,
            AppCompatButton buttonSend, AppCompatTextView textViewBack) {
        this.rootView = rootView;
        this.edtPhoneNumber = edtPhoneNumber;
        this.buttonSend = buttonSend;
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
    public static FragmentRecoverPasswordBinding bind(View view) {
        // missingId must match the constant used in the lookup beside it, since the exception
        // message is built from missingId and not from the lookup.
        int missingId = R.id.edtPhoneNumber;
        MyEditText edtPhoneNumber = ViewBindings.findChildViewById(view, R.id.edtPhoneNumber);
        // Checks run in field order: the phone field comes first, so it is the one named when
        // several views are absent.
        if (edtPhoneNumber == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        missingId = R.id.button_send;
        AppCompatButton buttonSend = ViewBindings.findChildViewById(view, R.id.button_send);
        if (buttonSend == null) {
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
        return new FragmentRecoverPasswordBinding((ScrollView) view, edtPhoneNumber, buttonSend,
                textViewBack);
    }
}
