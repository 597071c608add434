/*
 * Abstract binding type for the identification_verified layout, exposing that layout's button to
 * callers and creating the concrete binding through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import market.neel.app.ui.widget.StepProgressBar;
import market.neel.app.R;

public abstract class StepProgressBinding extends ViewDataBinding {

    public static final int NO_VIEW_INDEX;

    public final AppCompatButton button;

    static {
        NO_VIEW_INDEX = 0;
    }

    public StepProgressBinding(Object bindingComponent, View root, int viewIndex, AppCompatButton button, ImageView img, StepProgressBar stepProgressBar) {
        super(bindingComponent, root, viewIndex);
        this.button = button;
    }

    /**
     * Inflates identification_verified through DataBindingUtil, which hands back the
     * IdentificationVerifiedBinding.
     */
    public static StepProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The generic result is cast to StepProgressBinding on return, so a layout whose binding
        // is not a subclass fails here with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.identification_verified, parent,
                attachToParent);
    }
}
