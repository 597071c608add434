/*
 * Holds direct references to the sign-up screen's views: the input fields with their titles, the
 * logo, the expandable referral panel and the text links. inflate() builds the view tree and hands
 * it to bind(). bind() looks up sixteen children by id in a fixed order and either passes them all
 * to the constructor or throws, naming the first id it could not find. The view fields are public
 * and final, while the root stays private and is reached only through getRoot().
 */
package market.neel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;

import market.neel.app.R;
import market.neel.app.ui.widget.MyEditText;

/**
 * View binding of fragment_signup (SignUpFragment): phone number, password twice and the
 * expandable referral code.
 */
public final class FragmentSignupBinding implements ViewBinding {

    /**
     * Private, unlike the view fields; callers reach the root only through getRoot().
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Every field below is final and set only by the constructor; after bind() returns none is
     * null, because a missing view makes bind() throw instead.
     */
    @NonNull
    public final AppCompatButton buttonSignUp;

    @NonNull
    public final ConstraintLayout consLogo;

    @NonNull
    public final MyEditText edtPassword;

    @NonNull
    public final MyEditText edtPhoneNumber;

    @NonNull
    public final MyEditText edtReferralCode;

    @NonNull
    public final MyEditText edtRepeatPassword;

    @NonNull
    public final ImageView imageViewAppLogo;

    /**
     * The referral panel's layout and header come from the expansionpanel library; bind() only
     * finds them by id and does not link the header to the layout.
     */
    @NonNull
    public final ExpansionLayout referralExpansionLayout;

    @NonNull
    public final ExpansionHeader referralHeader;

    @NonNull
    public final AppCompatTextView textViewLogin;

    @NonNull
    public final AppCompatTextView textViewTitle;

    @NonNull
    public final TextView textViewTos;

    @NonNull
    public final TextView tvTitlePassword;

    @NonNull
    public final TextView tvTitlePhoneNumber;

    @NonNull
    public final TextView tvTitleReferralCode;

    @NonNull
    public final TextView tvTitleRepeatPassword;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public FragmentSignupBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatButton buttonSignUp, @NonNull ConstraintLayout consLogo,
            @NonNull MyEditText edtPassword, @NonNull MyEditText edtPhoneNumber,
            @NonNull MyEditText edtReferralCode, @NonNull MyEditText edtRepeatPassword,
            @NonNull ImageView imageViewAppLogo, @NonNull ExpansionLayout referralExpansionLayout,
            @NonNull ExpansionHeader referralHeader, @NonNull AppCompatTextView textViewLogin,
            @NonNull AppCompatTextView textViewTitle, @NonNull TextView textViewTos,
            @NonNull TextView tvTitlePassword, @NonNull TextView tvTitlePhoneNumber,
            @NonNull TextView tvTitleReferralCode, @NonNull TextView tvTitleRepeatPassword) {
        // Arguments are stored unchanged with no checks, so a direct caller must pass views that
        // are non-null as the annotations state; bind() keeps this through its lookups.
        this.rootView = rootView;
        this.buttonSignUp = buttonSignUp;
        this.consLogo = consLogo;
        this.edtPassword = edtPassword;
        this.edtPhoneNumber = edtPhoneNumber;
        this.edtReferralCode = edtReferralCode;
        this.edtRepeatPassword = edtRepeatPassword;
        this.imageViewAppLogo = imageViewAppLogo;
        this.referralExpansionLayout = referralExpansionLayout;
        this.referralHeader = referralHeader;
        this.textViewLogin = textViewLogin;
        this.textViewTitle = textViewTitle;
        this.textViewTos = textViewTos;
        this.tvTitlePassword = tvTitlePassword;
        this.tvTitlePhoneNumber = tvTitlePhoneNumber;
        this.tvTitleReferralCode = tvTitleReferralCode;
        this.tvTitleRepeatPassword = tvTitleRepeatPassword;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_signup and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still lets the inflater build layout params for the
        // root from parent; the view is then added by hand. With attachToParent true, parent must
        // be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() runs after the optional addView, so a missing id throws after the view has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static FragmentSignupBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress, so a break out of the block below still names
        // the missing view.
        int id;
        // Every failed lookup breaks out of this labeled block to the single throw at the end;
        // only the path where all sixteen views are found reaches the return.
        missingId: {
            // Lookups follow constructor-parameter order, not screen position, and only the first
            // missing view is reported: with edtPassword and edtPhoneNumber both absent, the
            // message names edtPassword.
            id = R.id.button_sign_up;
            AppCompatButton buttonSignUp = ViewBindings.findChildViewById(rootView, id);
            if (buttonSignUp == null) {
                break missingId;
            }

            id = R.id.consLogo;
            ConstraintLayout consLogo = ViewBindings.findChildViewById(rootView, id);
            if (consLogo == null) {
                break missingId;
            }

            id = R.id.edtPassword;
            MyEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtPassword == null) {
                break missingId;
            }

            id = R.id.edtPhoneNumber;
            MyEditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtPhoneNumber == null) {
                break missingId;
            }

            // The referral field is required like every other view; bind() throws if the layout
            // lacks it, regardless of whether the referral panel is expanded.
            id = R.id.edtReferralCode;
            MyEditText edtReferralCode = ViewBindings.findChildViewById(rootView, id);
            if (edtReferralCode == null) {
                break missingId;
            }

            id = R.id.edtRepeatPassword;
            MyEditText edtRepeatPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtRepeatPassword == null) {
                break missingId;
            }

            // Layout ids here mix snake_case and camelCase (image_view_app_logo, button_sign_up,
            // text_view_tos); each lookup must use the id as written in the layout, while the
            // field takes the camelCase name.
            id = R.id.image_view_app_logo;
            ImageView imageViewAppLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAppLogo == null) {
                break missingId;
            }

            id = R.id.referralExpansionLayout;
            ExpansionLayout referralExpansionLayout = ViewBindings.findChildViewById(rootView, id);
            if (referralExpansionLayout == null) {
                break missingId;
            }

            id = R.id.referralHeader;
            ExpansionHeader referralHeader = ViewBindings.findChildViewById(rootView, id);
            if (referralHeader == null) {
                break missingId;
            }

            id = R.id.textViewLogin;
            AppCompatTextView textViewLogin = ViewBindings.findChildViewById(rootView, id);
            if (textViewLogin == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.text_view_tos;
            TextView textViewTos = ViewBindings.findChildViewById(rootView, id);
            if (textViewTos == null) {
                break missingId;
            }

            id = R.id.tvTitlePassword;
            TextView tvTitlePassword = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlePassword == null) {
                break missingId;
            }

            id = R.id.tvTitlePhoneNumber;
            TextView tvTitlePhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlePhoneNumber == null) {
                break missingId;
            }

            id = R.id.tvTitleReferralCode;
            TextView tvTitleReferralCode = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleReferralCode == null) {
                break missingId;
            }

            id = R.id.tvTitleRepeatPassword;
            TextView tvTitleRepeatPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRepeatPassword == null) {
                break missingId;
            }
            // The cast needs the layout root to be a ScrollView; any other type raises
            // ClassCastException, and only after all sixteen lookups succeed.
            return new FragmentSignupBinding((ScrollView) rootView, buttonSignUp, consLogo,
                    edtPassword, edtPhoneNumber, edtReferralCode, edtRepeatPassword,
                    imageViewAppLogo, referralExpansionLayout, referralHeader, textViewLogin,
                    textViewTitle, textViewTos, tvTitlePassword, tvTitlePhoneNumber,
                    tvTitleReferralCode, tvTitleRepeatPassword);
        }
        // Turns the numeric id into its full resource name, so the exception shows which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
