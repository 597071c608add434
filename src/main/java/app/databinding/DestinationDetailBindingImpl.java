/*
 * Binds the destination detail layout, which declares no variables and observes nothing, so each
 * binding pass only clears the pending flag. The constructor maps the view tree into a twelve-slot
 * array, passes eleven views to the superclass, tags the root with this binding and schedules a
 * first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import market.neel.app.R;

public class DestinationDetailBindingImpl extends DestinationDetailBinding {

    /**
     * Maps view ids to slots in the bindings array; slot 0 is the root ConstraintLayout, so the
     * ids use slots 1 to 11.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Only bit 0x1 is used: it is set for a first or forced bind and cleared by executeBindings.
     * The -1 initializer is replaced in the constructor.
     */
    public long dirtyFlags = -1L;

    public DestinationDetailBindingImpl(DataBindingComponent component,
                                        View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, null, sViewsWithIds));
    }

    private DestinationDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The superclass receives the views in alphabetical order of their id names, guideLine
        // first and tvTokenName last, each picked by its slot in sViewsWithIds.
        super(component, root, 0, (Guideline) bindings[11], (ImageView) bindings[7], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules the first pass, which only clears bit 0x1 since nothing is bound.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Marks the first-bind state again, so the next pass rebinds every view.
        synchronized (this) {
            dirtyFlags = 0x1L;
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


    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvState, 1);
        sViewsWithIds.put(R.id.tvTokenName, 2);
        sViewsWithIds.put(R.id.tvTitleAmount, 3);
        sViewsWithIds.put(R.id.tvAmount, 4);
        sViewsWithIds.put(R.id.tvTitleReference, 5);
        sViewsWithIds.put(R.id.tvReference, 6);
        sViewsWithIds.put(R.id.imgCopyAddress, 7);
        sViewsWithIds.put(R.id.tvTitleDestinationAddress, 8);
        sViewsWithIds.put(R.id.tvDestinationAddress, 9);
        sViewsWithIds.put(R.id.tvDate, 10);
        sViewsWithIds.put(R.id.guideLine, 11);
    }

}
