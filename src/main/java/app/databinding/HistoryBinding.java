/*
 * Builds the binding for the history layout. A static table maps view ids to array indexes,
 * mapBindings() fills that array, and the private constructor passes the views by index to
 * BaseHistoryBinding. The dirty flag only records whether a pass is due.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import market.neel.app.R;

/**
 * Binding with no observed data. executeBindings() only clears the flags.
 */
public class HistoryBinding extends BaseHistoryBinding {

    /**
     * Index 0 is left for the root ConstraintLayout, whose tag the constructor clears; indexes 1
     * to 16 are the mapped views.
     */
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();

    static {
        VIEW_IDS.put(R.id.tabLayoutHistory, 1);
        VIEW_IDS.put(R.id.tabHistoryTrades, 2);
        VIEW_IDS.put(R.id.tabHistoryDeposits, 3);
        VIEW_IDS.put(R.id.tabHistoryWithdrawals, 4);
        VIEW_IDS.put(R.id.tabHistoryInternalTransfers, 5);
        VIEW_IDS.put(R.id.divider, 6);
        VIEW_IDS.put(R.id.progressLoadItems, 7);
        VIEW_IDS.put(R.id.recyclerViewHistory, 8);
        VIEW_IDS.put(R.id.progressLoadMoreItems, 9);
        VIEW_IDS.put(R.id.layoutFailed, 10);
        VIEW_IDS.put(R.id.imgFailed, 11);
        VIEW_IDS.put(R.id.tvFailedTitle, 12);
        VIEW_IDS.put(R.id.tvReload, 13);
        VIEW_IDS.put(R.id.emptyLayout, 14);
        VIEW_IDS.put(R.id.imgNotFound, 15);
        VIEW_IDS.put(R.id.tvNotFound, 16);
    }

    public long dirtyFlags = -1L;

    public HistoryBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 17 is the array length, one past the highest index 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, VIEW_IDS));
    }

    /**
     * The tab arguments follow the base parameter order Deposit, InternalTransfer, Trade,
     * Withdrawal. That is why they come from indexes 3, 5, 2 and 4 instead of in table order.
     */
    private HistoryBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // With 0 observer slots, onFieldChange() gets no slot to handle and its empty switch always
        // returns false.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[6]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[10]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[7]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (com.google.android.material.tabs.TabItem) bindings[3]
                , (com.google.android.material.tabs.TabItem) bindings[5]
                , (com.google.android.material.tabs.TabItem) bindings[2]
                , (com.google.android.material.tabs.TabItem) bindings[4]
                , (com.google.android.material.tabs.TabLayout) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[13]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        // The keyed tag links the root view back to this binding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // A value of 1 makes hasPendingBindings() report pending work until the first
            // executeBindings() clears it.
            this.dirtyFlags = 1L;
        }
        // Schedules a pass; executeBindings() then only resets the flag.
        requestRebind();
    }

    /**
     * No view here is set from data, so a pass only clears the flag that hasPendingBindings()
     * reads.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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

    /**
     * True from construction or from invalidateAll() until the next executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
