/*
 * Binds the six child views of the two_step_login_dialog layout, plus its ConstraintLayout root,
 * to final fields. inflate creates the tree and passes its root to bind. bind looks up the
 * children by id in a fixed order, throws naming the first one absent, and otherwise builds the
 * binding, whose getRoot returns that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import market.neel.app.R;
import market.neel.app.ui.widget.MyEditText;

/**
 * View binding of two_step_login_dialog (TwoStepLoginDialog): the second-step code entry at
 * login. resendSms is the view R.id.textViewResendSms.
 */
public final class TooltipHelper implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MyEditText edtVerificationCode;

    /**
     * Looked up under R.id.text_view_resend_sms, the id bind uses.
     */
    @NonNull
    public final AppCompatTextView resendSms;

    @NonNull
    public final AppCompatTextView textViewTitle;

    /**
     * Typed TextView, while resendSms and textViewTitle are AppCompatTextView. The argument order
     * must keep each view in its slot: a TextView value cannot fill an AppCompatTextView slot, but
     * the reverse compiles.
     */
    @NonNull
    public final TextView textViewTos;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AppCompatButton verificationButton;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public TooltipHelper(@NonNull ConstraintLayout rootView,
            @NonNull MyEditText edtVerificationCode, @NonNull AppCompatTextView resendSms,
            @NonNull AppCompatTextView textViewTitle, @NonNull TextView textViewTos,
            @NonNull TextView tvTitle, @NonNull AppCompatButton verificationButton) {
        // Stored by position, so bind's constructor call must list the views in this same order.
        this.rootView = rootView;
        this.edtVerificationCode = edtVerificationCode;
        this.resendSms = resendSms;
        this.textViewTitle = textViewTitle;
        this.textViewTos = textViewTos;
        this.tvTitle = tvTitle;
        this.verificationButton = verificationButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates two_step_login_dialog and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static TooltipHelper inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters, and false defers attaching to the branch below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.two_step_login_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static TooltipHelper bind(@NonNull View rootView) {
        // Tracks the id being searched, so the throw after the block names the view whose lookup
        // failed.
        int id;
        missingId: {
            id = R.id.edtVerificationCode;
            MyEditText edtVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (edtVerificationCode == null) {
                break missingId;
            }

            id = R.id.text_view_resend_sms;
            AppCompatTextView resendSms = ViewBindings.findChildViewById(rootView, id);
            if (resendSms == null) {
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

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The button is found under verification_btn; the id and the field name differ, as
            // with text_view_tos.
            id = R.id.verification_btn;
            AppCompatButton verificationButton = ViewBindings.findChildViewById(rootView, id);
            if (verificationButton == null) {
                break missingId;
            }
            return new TooltipHelper((ConstraintLayout) rootView, edtVerificationCode, resendSms,
                    textViewTitle, textViewTos, tvTitle, verificationButton);
        }
        // For example, with the first five views present and verification_btn absent, the message
        // ends in a name of the form package:id/verification_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
