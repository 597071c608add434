/*
 * Exposes the verification code screen's next button, code field and two text views as fields, and
 * inflates verification_code through data binding.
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

import market.neel.app.R;

public abstract class BaseVerificationCodeBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final AppCompatButton btnNext;

    /**
     * The e-mail verification code field (R.id.edtVerificationCode).
     */
    public final EditText emailInput;

    public final TextView tvEmailVerifyDesc;

    public final TextView tvTitleVerificationCode;

    /**
     * img and stepProgressBar are accepted but not stored; edtVerificationCode is kept as
     * emailInput.
     */
    public BaseVerificationCodeBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final androidx.appcompat.widget.AppCompatButton btnNext, final EditText edtVerificationCode, final ImageView img, final market.neel.app.ui.widget.StepProgressBar stepProgressBar, final TextView tvEmailVerifyDesc, final TextView tvTitleVerificationCode) {
        // VerificationCodeBinding passes 0 observer slots here.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.emailInput = edtVerificationCode;
        this.tvEmailVerifyDesc = tvEmailVerifyDesc;
        this.tvTitleVerificationCode = tvTitleVerificationCode;
    }

    /**
     * Inflates verification_code through DataBindingUtil, which hands back the
     * VerificationCodeBinding.
     */
    public static BaseVerificationCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Returns the binding that DataBindingUtil builds for verification_code, typed as this
        // base class.
        return DataBindingUtil.inflate(inflater, R.layout.verification_code, parent,
                attachToParent);
    }
}
