/*
 * Holds typed references to the views of the fragment_verification layout so callers can reach
 * them without repeated lookups. A caller either calls inflate, which builds the view tree and
 * then delegates to bind, or hands an existing root straight to bind. bind looks up each child by
 * id and builds the object only once all eight are found. The root must be a ScrollView, and the
 * stored references do not change after construction.
 */
package binding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import market.neel.app.R;
import market.neel.app.ui.widget.MyEditText;

/**
 * View binding of fragment_verification (VerificationFragment): the SMS code step of sign-up.
 */
public final class FragmentVerificationBinding implements ViewBinding {

    /**
     * Reached only through getRoot, unlike the child views, which are public final fields.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MyEditText edtVerificationCode;

    @NonNull
    public final ImageView imageViewAppLogo;

    @NonNull
    public final AppCompatTextView textViewLogin;

    @NonNull
    public final AppCompatTextView textViewResendSms;

    @NonNull
    public final AppCompatTextView textViewTitle;

    @NonNull
    public final TextView textViewTos;

    @NonNull
    public final TextView tvTitleVerificationCode;

    @NonNull
    public final AppCompatButton verificationBtn;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public FragmentVerificationBinding(@NonNull ScrollView rootView,
            @NonNull MyEditText edtVerificationCode, @NonNull ImageView imageViewAppLogo,
            @NonNull AppCompatTextView textViewLogin, @NonNull AppCompatTextView textViewResendSms,
            @NonNull AppCompatTextView textViewTitle, @NonNull TextView textViewTos,
            @NonNull TextView tvTitleVerificationCode, @NonNull AppCompatButton verificationBtn) {
        // Each argument is stored as given with no null check; the @NonNull annotations hold only
        // because bind rejects every null lookup before calling this constructor.
        this.rootView = rootView;
        this.edtVerificationCode = edtVerificationCode;
        this.imageViewAppLogo = imageViewAppLogo;
        this.textViewLogin = textViewLogin;
        this.textViewResendSms = textViewResendSms;
        this.textViewTitle = textViewTitle;
        this.textViewTos = textViewTos;
        this.tvTitleVerificationCode = tvTitleVerificationCode;
        this.verificationBtn = verificationBtn;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView that bind received, which is the same object inflate produced.
        return rootView;
    }

    /**
     * Inflates fragment_verification and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the attach flag fixed to false still lets a non-null parent supply layout
        // params, and the view is added by hand below; when attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView, so a missing id throws with the view already attached to
        // parent.
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static FragmentVerificationBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after a break it still holds the id
        // whose lookup failed; for example, if only text_view_tos is absent, the five earlier
        // lookups succeed, id is left at R.id.text_view_tos, and that name ends up in the message.
        int id;
        missingId: {
            id = R.id.edtVerificationCode;
            MyEditText edtVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (edtVerificationCode == null) {
                break missingId;
            }

            id = R.id.image_view_app_logo;
            ImageView imageViewAppLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAppLogo == null) {
                break missingId;
            }

            id = R.id.textViewLogin;
            AppCompatTextView textViewLogin = ViewBindings.findChildViewById(rootView, id);
            if (textViewLogin == null) {
                break missingId;
            }

            id = R.id.text_view_resend_sms;
            AppCompatTextView textViewResendSms = ViewBindings.findChildViewById(rootView, id);
            if (textViewResendSms == null) {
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

            id = R.id.tvTitleVerificationCode;
            TextView tvTitleVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleVerificationCode == null) {
                break missingId;
            }

            id = R.id.verification_btn;
            AppCompatButton verificationBtn = ViewBindings.findChildViewById(rootView, id);
            if (verificationBtn == null) {
                break missingId;
            }
            // Reached only when all eight lookups returned a view; the cast throws a
            // ClassCastException if the root is not a ScrollView.
            return new FragmentVerificationBinding((ScrollView) rootView, edtVerificationCode,
                    imageViewAppLogo, textViewLogin, textViewResendSms, textViewTitle, textViewTos,
                    tvTitleVerificationCode, verificationBtn);
        }
        // Runs only after a break; the failing numeric id is turned into its resource name so the
        // exception names exactly one view, the first missing in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
