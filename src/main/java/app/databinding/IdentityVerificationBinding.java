/*
 * Binding for the identity_verification layout, which has no variables or expressions. It only
 * locates a ScrollView root and three views by id and passes them to VerificationStepBinding. Its
 * dirty flag serves just to mark a pending pass: the constructor and invalidateAll set it, and an
 * executeBindings that changes no view clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import market.neel.app.R;
import market.neel.app.ui.widget.StepProgressBar;

public class IdentityVerificationBinding extends VerificationStepBinding {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    VIEW_INDICES.put(R.id.stepProgressBar, 1);
    VIEW_INDICES.put(R.id.imgIdentificationVerified, 2);
    VIEW_INDICES.put(R.id.btnNext, 3);
  }

  public IdentityVerificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 and the three ids mapped above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_INDICES));
  }

  private IdentityVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
            (AppCompatButton) bindings[3],
            (ImageView) bindings[2],
            (StepProgressBar) bindings[1]);
    ((ScrollView) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Bit 1 is the only flag; it keeps hasPendingBindings true until the first pass clears it.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // Nothing is bound, so clearing the flag is the whole pass.
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    // Marks the first-bind state again, so the next pass rebinds every view.
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables; as in generated code, every id is reported as set.
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so nothing needs a rebind.
    return false;
  }
}
