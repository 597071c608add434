/*
 * Abstract binding type for the verification screen. It holds final references to the views
 * callers use: the next button, the code field, the resend link and the titles. The concrete
 * subclass fills them once through this constructor, and inflate creates that subclass through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import market.neel.app.ui.widget.StepProgressBar;
import market.neel.app.R;

public abstract class VerificationBaseBinding extends ViewDataBinding {

    public static final int NO_VIEW_INDEX;

    public final AppCompatButton btnNext;
    /**
     * The SMS code field (R.id.edtVerificationCode).
     */
    public final EditText codeInput;
    public final TextView tvResendSms;
    public final TextView tvSubTitle;
    public final TextView tvTitle;
    public final TextView tvTitleVerificationCode;


    static {
        NO_VIEW_INDEX = 0;
    }

    public VerificationBaseBinding(Object bindingComponent, View root, int viewIndex, AppCompatButton btnNext, EditText edtVerificationCode,
            ImageView img, StepProgressBar stepProgressBar, TextView tvResendSms,
            TextView tvSubTitle, TextView tvTitle, TextView tvTitleVerificationCode) {
        // ViewDataBinding takes this number as its count of observed local fields;
        // VerificationBinding passes 0, since its layout observes nothing.
        super(bindingComponent, root, viewIndex);
        // The fields are final, so each one keeps pointing at the view found when this binding was
        // built.
        this.btnNext = btnNext;
        this.codeInput = edtVerificationCode;
        this.tvResendSms = tvResendSms;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvTitleVerificationCode = tvTitleVerificationCode;
    }

    /**
     * Inflates verification through DataBindingUtil, which hands back the VerificationBinding.
     */
    public static VerificationBaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The generic result is cast to VerificationBaseBinding on return, so a layout whose
        // binding is not a subclass fails here with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.verification, parent, attachToParent);
    }
}
