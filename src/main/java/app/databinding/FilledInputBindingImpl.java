/*
 * Binds one InputStyle to a filled input row made of an icon, a label, a clear button and the row
 * background. setItem stores the style, marks bit 0x1 dirty and schedules a pass. executeBindings
 * then reads the style's icon, label and checked flag and applies them to the four views. Bit 0x2
 * marks the first or forced bind, and either bit alone rebinds all four views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.model.InputStyle;
import market.neel.app.R;

public class FilledInputBindingImpl extends FilledInputBinding {

    /**
     * The root row, whose background switches with the checked state.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means the item changed and bit 0x2 a first or forced bind; the -1 initializer is
     * replaced in the constructor.
     */
    public long dirtyFlags = -1L;

    public FilledInputBindingImpl(DataBindingComponent component,
                                  View root) {
        // No ids are looked up: the root, icon, label and clear button are all found by the
        // layout's binding tags, in slots 0, 1, 2 and 3.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, null));
    }

    private FilledInputBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2]);
        // Clears the binding tags that mapBindings used to find each view.
        this.imgIcon.setTag(null);
        this.imgClear.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Marks the first-bind state again, so the next pass rebinds every view.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 4 is the id of the item variable, the one setItem passes to notifyPropertyChanged.
        if (variableId == 4) {
            setItem((InputStyle) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setItem arriving mid-pass sets
            // fresh bits and gets its own pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        InputStyle inputStyle = item;
        boolean inputStyleSelected = false;
        Drawable rootLayoutAndroidBackgroundFilledDrawable = null;
        int imgClearAndroidVisibilityVisibleVisibleGone = 0;
        int inputStyleTextRes = 0;
        boolean androidBackgroundFilledSelectedDrawable = false;
        int inputStyleIconRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            if (inputStyle != null) {
                // read input style.icon res
                inputStyleIconRes = inputStyle.iconRes;
                // read input style.checked
                inputStyleSelected = inputStyle.checked;
                // read input style.text res
                inputStyleTextRes = inputStyle.textRes;
            }
            // Bits 0x4 to 0x20 only record, in the local copy, which branch of checked was taken.
            if ((dirtyFlags & 0x3L) != 0) {
                if (inputStyleSelected) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }


                androidBackgroundFilledSelectedDrawable = inputStyleSelected;
            // Checked true gives a visible clear button and edt_bg_filled_selected; false gives
            // GONE and edt_bg_filled.
            if (androidBackgroundFilledSelectedDrawable) {
                imgClearAndroidVisibilityVisibleVisibleGone = android.view.View.VISIBLE;
            } else {
                imgClearAndroidVisibilityVisibleVisibleGone = android.view.View.GONE;
            }
            if (androidBackgroundFilledSelectedDrawable) {
                rootLayoutAndroidBackgroundFilledDrawable = AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.edt_bg_filled_selected);
            } else {
                rootLayoutAndroidBackgroundFilledDrawable = AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.edt_bg_filled);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageView imgIcon = this.imgIcon;
            // Glide.with(view) picks the request manager of the icon's host (the fragment that
            // encloses it, else its activity, else the application).
            RequestManager requestManager = Glide.with(imgIcon);
            // Each into call replaces any earlier request on imgIcon, so a quick change of style
            // ends with only the latest icon shown.
            requestManager.load(AppCompatResources.getDrawable(imgIcon.getContext(), inputStyleIconRes)).into(imgIcon);
            this.imgClear.setVisibility(imgClearAndroidVisibilityVisibleVisibleGone);
            this.rootLayout.setBackground(rootLayoutAndroidBackgroundFilledDrawable);
            this.tvLabel.setText(inputStyleTextRes);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(InputStyle Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property callbacks registered on this binding with the item id 4, then
        // schedules the pass that reads the new item.
        notifyPropertyChanged(4);
        requestRebind();
    }


}
