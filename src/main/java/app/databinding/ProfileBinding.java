package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.function.BiConsumer;

import app.dto.profile.Profile;
import app.viewmodel.wallet.WalletViewModel;
import market.neel.app.R;

/**
 * Data binding of fragment_profile, the identity profile form of ProfileFragment. The fields are
 * bound both ways to WalletViewModel.profile: a new profile value fills them, and each edit is
 * written back to the shown profile (which the save button reads). The birth-date button shows
 * the picked date.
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
        super(bindingComponent, root, 1);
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
        bindBack(firstNameInput, Profile::setFirstName);
        bindBack(lastNameInput, Profile::setLastName);
        bindBack(edtInput, Profile::setNationalId);
        bindBack(fatherNameInput, Profile::setFatherName);
        bindBack(emailInput, Profile::setEmail);
        bindBack(phoneInput, Profile::setPhone);
        bindBack(addressInput, Profile::setAddress);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Writes each edit of {@code input} into the shown profile (the inverse binding).
     */
    private static void bindBack(AppCompatEditText input, BiConsumer<Profile, String> setter) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Profile profile = WalletViewModel.profile.getValue();
                if (profile != null) {
                    setter.accept(profile, s.toString());
                }
            }
        });
    }

    /**
     * Shows {@code value} in {@code view} unless it already shows it (so the caret stays put).
     */
    private static void show(TextView view, String value) {
        String text = value == null ? "" : value;
        if (!text.equals(view.getText().toString())) {
            view.setText(text);
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        updateLiveDataRegistration(0, WalletViewModel.profile);
        Profile profile = WalletViewModel.profile.getValue();
        if (profile == null) {
            return;
        }
        show(firstNameInput, profile.getFirstName());
        show(lastNameInput, profile.getLastName());
        show(edtInput, profile.getNationalId());
        show(fatherNameInput, profile.getFatherName());
        show(emailInput, profile.getEmail());
        show(phoneInput, profile.getPhone());
        show(addressInput, profile.getAddress());
        String birthDate = profile.getBirthDate();
        show(btnCancel, birthDate == null || birthDate.isEmpty() ? btnCancel.getContext().getString(R.string.select_birthdate) : birthDate);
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
        // Local field 0 is the profile LiveData: a new value binds again.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags = 1L;
            }
            return true;
        }
        return false;
    }
}
