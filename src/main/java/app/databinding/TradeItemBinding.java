/*
 * Binds the trade_item layout's nine text views and offers a static inflate() that returns this
 * concrete binding. mapBindings() fills a ten-slot array using VIEW_IDS, and the private
 * constructor passes the views by index to BaseTradeItemBinding. The dirty flag only records
 * whether a pass is due.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import market.neel.app.R;

/**
 * Binding with no observed data. executeBindings() only clears the flags.
 */
public class TradeItemBinding extends BaseTradeItemBinding {

    /**
     * Index 0 is the root ConstraintLayout; indexes 1 to 9 are the nine text views.
     */
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();

    static {
        VIEW_IDS.put(R.id.tvOrderType, 1);
        VIEW_IDS.put(R.id.tvOrderPair, 2);
        VIEW_IDS.put(R.id.tvTitleAmount, 3);
        VIEW_IDS.put(R.id.tvAmount, 4);
        VIEW_IDS.put(R.id.tvTitlePrice, 5);
        VIEW_IDS.put(R.id.tvPrice, 6);
        VIEW_IDS.put(R.id.tvTitleTotal, 7);
        VIEW_IDS.put(R.id.tvTotal, 8);
        VIEW_IDS.put(R.id.tvTradeDate, 9);
    }

    public long dirtyFlags = -1L;

    public TradeItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 10 is the array length, one past the highest index 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }

    private TradeItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 0 means no observer slots. The views go in alphabetical order of their ids, tvAmount
        // first and tvTradeDate last, which is why the indexes run 4, 2, 1, 6, 3, 5, 7, 8, 9.
        // Every argument is a TextView, so a wrong index still passes the cast.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        // Links the root view back to this binding through the keyed tag.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // A value of 1 makes hasPendingBindings() report pending work until the first
            // executeBindings() clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Only clears the flag; no view here is set from data.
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * No slots are registered, so every call returns false and requests no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Inflates trade_item through DataBindingUtil, which builds this binding for it.
     */
    public static TradeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Unlike the inflate methods in the base classes, this one returns TradeItemBinding
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.trade_item, parent, attachToParent);
    }
}
