/*
 * Concrete binding for the verification layout, which has no variables or expressions. The
 * constructor finds the nine views, hands the named ones to VerificationBaseBinding and marks a
 * full bind. Each binding pass then only clears the dirty state. Bit 1 is the full-bind flag, set
 * on construction and by invalidateAll and read and written under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import market.neel.app.R;
import market.neel.app.ui.widget.StepProgressBar;

public class VerificationBinding extends VerificationBaseBinding {

    /**
     * The ScrollView root takes slot 0 without an entry here; slots 1 to 8 come from these ids.
     */
    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.stepProgressBar, 1);
        viewIndexes.put(R.id.img, 2);
        viewIndexes.put(R.id.tvTitle, 3);
        viewIndexes.put(R.id.tvSubTitle, 4);
        viewIndexes.put(R.id.tvTitleVerificationCode, 5);
        viewIndexes.put(R.id.edtVerificationCode, 6);
        viewIndexes.put(R.id.tvResendSms, 7);
        viewIndexes.put(R.id.btnNext, 8);
    }

    public long dirtyFlags = -1L;

    public VerificationBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root plus the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndexes));
    }

    private VerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are registered.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[8],
                (EditText) bindings[6], (ImageView) bindings[2], (StepProgressBar) bindings[1],
                (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);
        ((ScrollView) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding return this binding for the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass only clears the flag, so hasPendingBindings turns
            // false.
            this.dirtyFlags = 0L;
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
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int value) {
        // No local fields are observed, so there is never a change to handle.
        return false;
    }


}
