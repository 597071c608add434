package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import market.neel.app.R;

/**
 * Binding with no observed data. onFieldChange() ignores every slot, and executeBindings() only
 * clears the flags.
 */
public class IdentificationVerifiedBinding extends StepProgressBinding {

    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();

    static {
        VIEW_IDS.put(R.id.stepProgressBar, 1);
        VIEW_IDS.put(R.id.imgIdentificationVerified, 2);
        VIEW_IDS.put(R.id.btnNext, 3);
    }

    /**
     * -1 marks every bit until the constructor narrows the value to 1.
     */
    public long dirtyFlags = -1L;

    public IdentificationVerifiedBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Four slots hold the root at 0 and the three ids 1 to 3 from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private IdentificationVerifiedBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (market.neel.app.ui.widget.StepProgressBar) bindings[1]
        );
        ((android.widget.ScrollView) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // A value of 1 makes hasPendingBindings() report pending work until the first
            // executeBindings() clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
