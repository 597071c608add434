/*
 * Builds the screen's view references in two steps. inflate creates the layout without attaching
 * it, adds it to parent only on request, and passes the new view to bind. bind looks up seven
 * children by id, in alphabetical id order, and only then calls the constructor. A missing id
 * stops bind at that point with a NullPointerException naming it, so bind never builds a binding
 * with a null field. getRoot hands back the ConstraintLayout for the fragment to use as its view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import market.neel.app.R;
import market.neel.app.ui.widget.MyEditText;

/**
 * View binding of fragment_add_bank_account (AddBankAccountFragment): card number and IBAN
 * fields and the submit button.
 */
public final class FragmentAddBankAccountBinding implements ViewBinding {

    /**
     * Private, unlike the other fields; callers reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnSubmit;

    /**
     * Found under R.id.edtCardNumber, not under an id matching the field name.
     */
    @NonNull
    public final MyEditText cardNumberInput;

    /**
     * Found under R.id.edtIban.
     */
    @NonNull
    public final MyEditText ibanInput;

    @NonNull
    public final ConstraintLayout layoutIban;

    @NonNull
    public final TextView tvIR;

    @NonNull
    public final TextView tvTitleCardNumber;

    @NonNull
    public final TextView tvTitleIban;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public FragmentAddBankAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnSubmit, @NonNull MyEditText cardNumberInput,
            @NonNull MyEditText ibanInput, @NonNull ConstraintLayout layoutIban,
            @NonNull TextView tvIR, @NonNull TextView tvTitleCardNumber,
            @NonNull TextView tvTitleIban) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.cardNumberInput = cardNumberInput;
        this.ibanInput = ibanInput;
        this.layoutIban = layoutIban;
        this.tvIR = tvIR;
        this.tvTitleCardNumber = tvTitleCardNumber;
        this.tvTitleIban = tvTitleIban;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_add_bank_account and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static FragmentAddBankAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater use parent only for layout params, and the explicit
        // addView below attaches the view once. When attachToParent is true, parent must not be
        // null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_add_bank_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static FragmentAddBankAccountBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break the throw below names exactly the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.btnSubmit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.edtCardNumber;
            MyEditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberInput == null) {
                break missingId;
            }

            id = R.id.edtIban;
            MyEditText ibanInput = ViewBindings.findChildViewById(rootView, id);
            if (ibanInput == null) {
                break missingId;
            }

            id = R.id.layoutIban;
            ConstraintLayout layoutIban = ViewBindings.findChildViewById(rootView, id);
            if (layoutIban == null) {
                break missingId;
            }

            id = R.id.tvIR;
            TextView tvIR = ViewBindings.findChildViewById(rootView, id);
            if (tvIR == null) {
                break missingId;
            }

            id = R.id.tvTitleCardNumber;
            TextView tvTitleCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCardNumber == null) {
                break missingId;
            }

            id = R.id.tvTitleIban;
            TextView tvTitleIban = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleIban == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeed. The cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new FragmentAddBankAccountBinding((ConstraintLayout) rootView, btnSubmit,
                    cardNumberInput, ibanInput, layoutIban, tvIR, tvTitleCardNumber, tvTitleIban);
        }
        // Turns the int id back into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
