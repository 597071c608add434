package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import market.neel.app.R;

/**
 * Data binding of fragment_profile, the identity profile form of ProfileFragment. It binds no
 * variables: the views are only looked up by id, and executeBindings just clears the dirty state.
 */
public class ProfileBinding extends ViewDataBinding {

    /**
     * Maps view ids to their slot in the bindings array. Slot 0 is the root ScrollView, found by
     * its layout tag.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        VIEW_INDICES.put(R.id.firstNameInput, 1);
        VIEW_INDICES.put(R.id.lastNameInput, 2);
        VIEW_INDICES.put(R.id.edtInput, 3);
        VIEW_INDICES.put(R.id.btnCancel, 4);
        VIEW_INDICES.put(R.id.fatherNameInput, 5);
        VIEW_INDICES.put(R.id.emailInput, 6);
        VIEW_INDICES.put(R.id.phoneInput, 7);
        VIEW_INDICES.put(R.id.addressInput, 8);
        VIEW_INDICES.put(R.id.btnSave, 9);
    }

    @NonNull
    public final AppCompatEditText addressInput;

    /**
     * Opens the birth-date picker (ProfileClickListener mode 1).
     */
    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnSave;

    /**
     * The national-id field, closed by the IME "done" key.
     */
    @NonNull
    public final AppCompatEditText edtInput;

    @NonNull
    public final AppCompatEditText emailInput;

    @NonNull
    public final AppCompatEditText fatherNameInput;

    @NonNull
    public final AppCompatEditText firstNameInput;

    @NonNull
    public final AppCompatEditText lastNameInput;

    @NonNull
    public final AppCompatEditText phoneInput;

    /**
     * Bit 0 marks the first bind until executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public ProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The highest slot is 9, so the array needs 10 entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_INDICES));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.firstNameInput = (AppCompatEditText) bindings[1];
        this.lastNameInput = (AppCompatEditText) bindings[2];
        this.edtInput = (AppCompatEditText) bindings[3];
        this.btnCancel = (AppCompatButton) bindings[4];
        this.fatherNameInput = (AppCompatEditText) bindings[5];
        this.emailInput = (AppCompatEditText) bindings[6];
        this.phoneInput = (AppCompatEditText) bindings[7];
        this.addressInput = (AppCompatEditText) bindings[8];
        this.btnSave = (AppCompatButton) bindings[9];
        ((ScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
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
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever handled.
        return false;
    }
}
