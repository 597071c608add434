/*
 * Concrete binding for a layout with a ConstraintLayout root, a TabLayout with three TabItems, a
 * divider, a progress indicator and a RecyclerView, all found by id and handed to MarketsBinding.
 * The layout binds no variables, so a pass only clears the single dirty bit that the constructor
 * and invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import market.neel.app.R;

public class MarketsFragmentBinding extends MarketsBinding {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // Indices 1 to 7 come by id; index 0 is the root, which mapBindings finds through its tag.
    VIEW_INDICES.put(R.id.tabLayoutMarkets, 1);
    VIEW_INDICES.put(R.id.tabMarketsUSDT, 2);
    VIEW_INDICES.put(R.id.tabMarketsIRT, 3);
    VIEW_INDICES.put(R.id.tabMarketsAll, 4);
    VIEW_INDICES.put(R.id.divider, 5);
    VIEW_INDICES.put(R.id.loadingPairs, 6);
    VIEW_INDICES.put(R.id.recyclerViewMarkets, 7);
  }

  public MarketsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root plus seven id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_INDICES));
  }

  private MarketsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go by position, so the indices must follow MarketsBinding's parameter order:
    // divider, indicator, list and tabs, then the tab items from index 4 down to 2.
    super(bindingComponent, root, 0,
            (View) bindings[5],
            (CircularProgressIndicator) bindings[6],
            (RecyclerView) bindings[7],
            (TabLayout) bindings[1],
            (TabItem) bindings[4],
            (TabItem) bindings[3],
            (TabItem) bindings[2]);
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
      // Nothing is bound, so clearing the bit ends the pending state.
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
    return false;
  }
}
