/*
 * Binds a layout that has an email part and a mobile-number part to one String variable,
 * selectedType. The constructor locates sixteen views, passes them to ContactInputBinding and
 * schedules a first pass; setSelectedType or setVariable stores a value, sets bit 1 of dirtyFlags
 * and schedules another. executeBindings takes and clears the flags under the object lock. It then
 * gives the part that matches the value a visible indicator and the selected background, and
 * resets the other part.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import market.neel.app.R;

public class ContactEditBinding extends ContactInputBinding {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

  /**
   * Bit 1 means selectedType changed; bit 2 means bind everything. The constructor replaces the
   * initial -1 with 2 before any pass runs.
   */
  public long dirtyFlags = -1L;

  static {
    // Indices 5 to 15 are found by id; 0 to 4, the root and the four bound views, are found by
    // mapBindings through their binding tags.
    VIEW_INDICES.put(R.id.tvTitle, 5);
    VIEW_INDICES.put(R.id.layoutInfo1, 6);
    VIEW_INDICES.put(R.id.imgInfo1, 7);
    VIEW_INDICES.put(R.id.tvInfo1, 8);
    VIEW_INDICES.put(R.id.imgEmail, 9);
    VIEW_INDICES.put(R.id.tvEmail, 10);
    VIEW_INDICES.put(R.id.tvEmailSubtitle, 11);
    VIEW_INDICES.put(R.id.imgMobileNumber, 12);
    VIEW_INDICES.put(R.id.tvMobileNumber, 13);
    VIEW_INDICES.put(R.id.tvimgMobileNumberSubtitle, 14);
    VIEW_INDICES.put(R.id.btnSubmit, 15);
  }

  public ContactEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots: the root plus the fifteen views handed to the superclass.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, VIEW_INDICES));
  }

  private ContactEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
            (AppCompatButton) bindings[15],
            (ImageView) bindings[2],
            (ImageView) bindings[4],
            (ImageView) bindings[9],
            (ImageView) bindings[7],
            (ImageView) bindings[12],
            (RelativeLayout) bindings[6],
            (ConstraintLayout) bindings[1],
            (ConstraintLayout) bindings[3],
            (TextView) bindings[10],
            (TextView) bindings[11],
            (TextView) bindings[8],
            (TextView) bindings[13],
            (TextView) bindings[5],
            (TextView) bindings[14]);
    // Clears the lookup tags once the four bound views are located; from here they are reached
    // through the fields.
    this.emailIndicator.setTag(null);
    this.mobileIndicator.setTag(null);
    this.emailContainer.setTag(null);
    this.mobileContainer.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 2L;
    }
    // The first pass shows a null selectedType: both indicators hidden and both containers on
    // edt_bg_filled.
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long flags;
    // Swapping under the lock means a setSelectedType made during the pass sets its bit anew and
    // schedules another pass instead of being lost.
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    String selectedType = this.selectedType;
    Drawable emailBackground = null;
    int emailVisibility = 0;
    long typeChanged = flags & 3L;
    Drawable mobileBackground;
    int mobileVisibility;
    if (typeChanged != 0L) {
      boolean isMobileNumber;
      boolean isEmail;
      // A null value matches neither type, so both parts get the unselected look.
      if (selectedType != null) {
        isMobileNumber = selectedType.equals("MobileNumber");
        isEmail = selectedType.equals("Email");
      } else {
        isEmail = false;
        isMobileNumber = false;
      }
      if (typeChanged != 0L) {
        if (isMobileNumber) {
          flags |= 8L;
          flags |= 128L;
        } else {
          flags |= 4L;
          flags |= 64L;
        }
      }
      if ((flags & 3L) != 0L) {
        if (isEmail) {
          flags |= 32L;
          flags |= 512L;
        } else {
          flags |= 16L;
          flags |= 256L;
        }
      }
      Context context = mobileContainer.getContext();
      mobileBackground = isMobileNumber ? AppCompatResources.getDrawable(context, R.drawable.edt_bg_filled_selected)
          : AppCompatResources.getDrawable(context, R.drawable.edt_bg_filled);
      // 0 shows the indicator, 8 hides it
      mobileVisibility = isMobileNumber ? 0 : 8;
      // emailVisibility starts at 0, so only a non-email value hides it. Example: "Email" keeps it
      // at 0, gives the email container edt_bg_filled_selected and hides the mobile indicator on a
      // plain container.
      if (!isEmail) {
        emailVisibility = 8;
      }
      emailBackground = isEmail ? AppCompatResources.getDrawable(emailContainer.getContext(), R.drawable.edt_bg_filled_selected)
          : AppCompatResources.getDrawable(emailContainer.getContext(), R.drawable.edt_bg_filled);
    } else {
      // These placeholders are never applied, since the block below is skipped when no bit in 3 is
      // set.
      mobileBackground = null;
      mobileVisibility = 0;
    }
    if ((flags & 3L) != 0L) {
      this.emailIndicator.setVisibility(emailVisibility);
      mobileIndicator.setVisibility(mobileVisibility);
      emailContainer.setBackground(emailBackground);
      mobileContainer.setBackground(mobileBackground);
    }
  }

  @Override
  public void invalidateAll() {
    // Marks the first-bind state again, so the next pass rebinds every view.
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 3 is the id of the selectedType variable, the one setSelectedType passes to
    // notifyPropertyChanged.
    if (variableId == 3) {
      setSelectedType((String) variable);
      return true;
    }
    return false;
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
  public void setSelectedType(@Nullable String selectedType) {
    // Stored before the bit is set, so the pass that sees the bit reads this value.
    this.selectedType = selectedType;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes 0 local fields, so no observed object can report a change.
    return false;
  }
}
