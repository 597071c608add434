/*
 * Abstract base that exposes one view, the next button, to outside code; the concrete subclass
 * looks the views up and passes them in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import market.neel.app.ui.widget.StepProgressBar;
import market.neel.app.R;

public abstract class VerificationStepBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  @NonNull
  public final AppCompatButton nextButton;

  public VerificationStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton nextButton, ImageView verifiedImage, StepProgressBar stepProgressBar) {
    // The local field count comes from the subclass, which passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
  }

  /**
   * Inflates identity_verification through DataBindingUtil, which hands back the
   * IdentityVerificationBinding.
   */
  public static VerificationStepBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
    // The generic return type lets the call return whatever binding class DataBindingUtil creates
    // for the layout, typed as this base.
    return DataBindingUtil.inflate(inflater, R.layout.identity_verification, parent,
            attachToParent);
  }
}
