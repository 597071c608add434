/*
 * Concrete binding with a ConstraintLayout root and eleven views found by id, passed by position
 * to the InviteFriendsComponent constructor. No variable or expression is bound. The dirty flag
 * set by the constructor and invalidateAll only marks a pending pass, and executeBindings clears
 * it without touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import market.neel.app.R;

public class TransactionDetailBinding3 extends InviteFriendsComponent {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // Ids take indices 1 to 11; index 0 is the root, which mapBindings finds through its tag.
    VIEW_INDICES.put(R.id.tvState, 1);
    VIEW_INDICES.put(R.id.tvTokenName, 2);
    VIEW_INDICES.put(R.id.tvTitleAmount, 3);
    VIEW_INDICES.put(R.id.tvAmount, 4);
    VIEW_INDICES.put(R.id.tvTitleReference, 5);
    VIEW_INDICES.put(R.id.tvReference, 6);
    VIEW_INDICES.put(R.id.imgCopyAddress, 7);
    VIEW_INDICES.put(R.id.tvTitleTransferType, 8);
    VIEW_INDICES.put(R.id.tvTransferType, 9);
    VIEW_INDICES.put(R.id.tvDate, 10);
    VIEW_INDICES.put(R.id.guideLine, 11);
  }

  public TransactionDetailBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: the root plus the eleven id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_INDICES));
  }

  private TransactionDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass parameters fix the argument order: the guideline at index 11 comes first,
    // then the image at index 7. The indices do not follow the map order.
    super(bindingComponent, root, 0,
            (Guideline) bindings[11],
            (ImageView) bindings[7],
            (TextView) bindings[4],
            (TextView) bindings[10],
            (TextView) bindings[6],
            (TextView) bindings[1],
            (TextView) bindings[3],
            (TextView) bindings[5],
            (TextView) bindings[8],
            (TextView) bindings[2],
            (TextView) bindings[9]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Keeps hasPendingBindings true until the scheduled pass runs.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // This clear is the whole pass.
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
    // No observed fields exist, so none can request a rebind.
    return false;
  }
}
