/*
 * Exposes the email entry screen's submit button, input field and two titles as fields, and
 * inflates the email_submit layout through data binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import market.neel.app.ui.widget.MyEditText;
import market.neel.app.R;

public abstract class BaseEmailSubmitBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final androidx.appcompat.widget.AppCompatButton btnSubmit;

    public final MyEditText emailInput;

    public final TextView tvTitle;

    public final TextView tvTitleEnterEmail;

    /**
     * img and stepProgressBar are accepted but not stored; edtEmail is kept as emailInput.
     */
    public BaseEmailSubmitBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final androidx.appcompat.widget.AppCompatButton btnSubmit, final MyEditText edtEmail, final ImageView img, final market.neel.app.ui.widget.StepProgressBar stepProgressBar, final TextView tvTitle, final TextView tvTitleEnterEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.emailInput = edtEmail;
        this.tvTitle = tvTitle;
        this.tvTitleEnterEmail = tvTitleEnterEmail;
    }

    /**
     * Inflates email_submit through DataBindingUtil, which hands back the EmailSubmitBinding.
     */
    public static BaseEmailSubmitBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Returns the binding class mapped to email_submit. The generic return type lets it come
        // back as this base type without a cast.
        return DataBindingUtil.inflate(inflater, R.layout.email_submit, parent, attachToParent);
    }
}
