package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the verification-code screen's views. img and stepProgressBar are accepted but not kept as
 * fields.
 */
public abstract class BaseVerificationCodeBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final AppCompatButton btnNext;

    public final EditText edtVerificationCode;

    public final TextView tvEmailVerifyDesc;

    public final TextView tvTitleVerificationCode;

    /**
     * Argument order must match VerificationCodeBinding's casts: button, edit text, image,
     * progress bar, then the two texts.
     */
    public BaseVerificationCodeBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final androidx.appcompat.widget.AppCompatButton btnNext, final EditText edtVerificationCode, final ImageView img, final market.neel.app.ui.widget.StepProgressBar stepProgressBar, final TextView tvEmailVerifyDesc, final TextView tvTitleVerificationCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.edtVerificationCode = edtVerificationCode;
        this.tvEmailVerifyDesc = tvEmailVerifyDesc;
        this.tvTitleVerificationCode = tvTitleVerificationCode;
    }
}
