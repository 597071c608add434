/*
 * Binds the about screen to a ContactInfo object: the address, email and phone texts follow that
 * object, and the version text is built from a string resource plus a fixed suffix. The
 * constructor finds the views, marks a full bind and schedules a pass; setContactInfo, or
 * setVariable with id 2, marks the contact bit. executeBindings then reads and clears the dirty
 * bits and writes only the views those bits cover. Bit 1 means the contact info changed and bit 2
 * means a full bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.api.model.ContactInfo;
import market.neel.app.R;

public class AboutBinding
        extends AboutBaseBinding  {

    /**
     * Gives each id-only view its slot in the array mapBindings returns; slot 0 is the root
     * ScrollView and slots 1 to 4 go to the views found by their binding tags.
     */
    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.cardViewMap, 5);
        viewIndexes.put(R.id.imgMap, 6);
        viewIndexes.put(R.id.tvTitleAddress, 7);
        viewIndexes.put(R.id.tvTitlePhone, 8);
        viewIndexes.put(R.id.tvTitleEmail, 9);
        viewIndexes.put(R.id.layoutFooter, 10);
        viewIndexes.put(R.id.neelLogo, 11);
        viewIndexes.put(R.id.layoutSocialMedia, 12);
        viewIndexes.put(R.id.imgTelegram, 13);
        viewIndexes.put(R.id.imgTwitter, 14);
        viewIndexes.put(R.id.imgInstagram, 15);
        viewIndexes.put(R.id.tvTerms, 16);
    }


    public long dirtyFlags = -1L;

    public AboutBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the array size: the root, four tagged views and the twelve ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIndexes));
    }

    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CardView) bindings[5],
                (ImageView) bindings[15],
                (ImageView) bindings[6],
                (ImageView) bindings[13],
                (ImageView) bindings[14],
                (ConstraintLayout) bindings[10],
                (LinearLayout) bindings[12],
                (ImageView) bindings[11],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[16],
                (TextView) bindings[7],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[4]);
        ((ScrollView) bindings[0]).setTag(null);
        // Removes the tags the layout used to mark these views for mapBindings, now that they are
        // found.
        this.addressText.setTag(null);
        this.emailText.setTag(null);
        this.phoneText.setTag(null);
        this.versionText.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the -1 start value with only the full-bind bit. The first pass then sets
            // the version text and the contact texts, which are null while no contact info is
            // given.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a setter that runs during the
        // pass sets fresh bits and schedules another pass, rather than being lost.
        synchronized (this){
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContactInfo contactInfoObj = this.contactInfo;
        String contactInfoEmail = null;
        String contactInfoAddress = null;
        String contactInfoPhone = null;
        String resources2Obj = null;
        // Mask 3 matches a contact change (1) or a full bind (2). With a null contactInfo the
        // three strings stay null, and the views are set to null text.
        if ((dirtyFlags & 3L) != 0L) {
            if (contactInfoObj != null) {
                contactInfoPhone = contactInfoObj.getPhoneNumber();
                contactInfoAddress = contactInfoObj.getAddress();
                contactInfoEmail = contactInfoObj.getEmail();
            }
        }
        // Only a full bind rebuilds the version text, since nothing it reads is tied to a
        // variable.
        if ((dirtyFlags & 2L) != 0L) {
            String resources = this.versionText.getResources().getString(R.string.version);
            resources2Obj = concat(resources, " 1.1.6");
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, contactInfoAddress);
            TextViewBindingAdapter.setText(this.emailText, contactInfoEmail);
            TextViewBindingAdapter.setText(this.phoneText, contactInfoPhone);
        }
        if ((dirtyFlags & 2L) != 0L) {
            TextViewBindingAdapter.setText(this.versionText, resources2Obj);
        }
    }


    private String concat(String str, String str2) {
        return str + str2;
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
        // 2 is the id of the contactInfo variable, the one setContactInfo passes to
        // notifyPropertyChanged.
        if (variableId == 2) {
            setContactInfo((ContactInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
        synchronized (this) {
            // The field is stored before the bit is set under the lock, so a pass that sees the
            // bit also sees the new object.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        // No observable fields are registered, so this returns false for every id.
        switch (n) {
            default: {
                return false;
            }
        }
    }

}
