package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import market.neel.app.R;

/**
 * Binding with no observed data. executeBindings() only clears the flags.
 */
public class EmailSubmitBinding extends BaseEmailSubmitBinding {

    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();

    static {
        VIEW_IDS.put(R.id.stepProgressBar, 1);
        VIEW_IDS.put(R.id.img, 2);
        VIEW_IDS.put(R.id.tvTitle, 3);
        VIEW_IDS.put(R.id.tvTitleEnterEmail, 4);
        VIEW_IDS.put(R.id.edtEmail, 5);
        VIEW_IDS.put(R.id.btnSubmit, 6);
    }

    public long dirtyFlags = -1L;

    public EmailSubmitBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Seven slots hold the root at 0 and ids 1 to 6 from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private EmailSubmitBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // With 0 observer slots, onFieldChange() gets no slot to handle and its empty switch always
        // returns false.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (market.neel.app.ui.widget.MyEditText) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (market.neel.app.ui.widget.StepProgressBar) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        ((android.widget.ScrollView) bindings[0]).setTag(null);

        // The keyed tag maps the root view back to this binding instance.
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
