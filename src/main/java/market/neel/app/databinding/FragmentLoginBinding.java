/*
 * Binds the login form's views. bind() finds the phone and password fields, the login button and
 * the sign-up and forgot-password links under a given root. It then wraps them, with the root cast
 * to ScrollView, in a new instance. There is no inflate() here, so the caller inflates the layout
 * itself and passes its root in; the public final fields are set only by the constructor.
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
 * View binding of layout fragment_login: the login form.
 */
public final class FragmentLoginBinding implements ViewBinding {

    /**
     * Returned by getRoot(); bind() casts the passed view to this type, so the layout's root must
     * be a ScrollView.
     */
    public final ScrollView rootView;
    public final MyEditText edtPhoneNumber;
    public final MyEditText edtPassword;
    public final AppCompatButton buttonLogin;
    public final AppCompatTextView textViewSignUp;
    public final AppCompatTextView textViewForgotPassword;

    /**
     * Stores the views as given without checks; bind() is the path that ensures none of them is
     * null.
     */
    public FragmentLoginBinding(ScrollView rootView, MyEditText edtPhoneNumber,
            MyEditText edtPassword, AppCompatButton buttonLogin, AppCompatTextView textViewSignUp,
            AppCompatTextView textViewForgotPassword) {
        this.rootView = rootView;
        this.edtPhoneNumber = edtPhoneNumber;
        this.edtPassword = edtPassword;
        this.buttonLogin = buttonLogin;
        this.textViewSignUp = textViewSignUp;
        this.textViewForgotPassword = textViewForgotPassword;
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
    public static FragmentLoginBinding bind(View view) {
        // missingId is set to the id being searched before each lookup, so the exception can name
        // it. Each lookup repeats the same R.id constant in the call, and both must change
        // together, or the message names the wrong view.
        int missingId = R.id.edtPhoneNumber;
        MyEditText edtPhoneNumber = ViewBindings.findChildViewById(view, R.id.edtPhoneNumber);
        if (edtPhoneNumber == null) {
            // Throws at the first absent view, so later views are never looked up; with both phone
            // and password fields missing, only edtPhoneNumber is reported.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        missingId = R.id.edtPassword;
        MyEditText edtPassword = ViewBindings.findChildViewById(view, R.id.edtPassword);
        if (edtPassword == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        missingId = R.id.button_login;
        AppCompatButton buttonLogin = ViewBindings.findChildViewById(view, R.id.button_login);
        if (buttonLogin == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        missingId = R.id.textViewSignUp;
        AppCompatTextView textViewSignUp = ViewBindings.findChildViewById(view, R.id.textViewSignUp);
        if (textViewSignUp == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        missingId = R.id.textViewForgotPassword;
        AppCompatTextView textViewForgotPassword =
                ViewBindings.findChildViewById(view, R.id.textViewForgotPassword);
        if (textViewForgotPassword == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        // The cast raises ClassCastException if the root is not a ScrollView, and only after all
        // five views were found.
        return new FragmentLoginBinding((ScrollView) view, edtPhoneNumber, edtPassword, buttonLogin,
                textViewSignUp, textViewForgotPassword);
    }
}
