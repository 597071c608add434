/*
 * Shows the identity verification state from the static WalletViewModel.profile LiveData on a step
 * status screen. executeBindings reads the profile's identity status string and reduces it to
 * verified, pending or other. From that it sets the status icon and the visibility of the inner
 * layout, the secondary button and the third description. Profile updates come back through
 * onFieldChange, which sets dirty bit 0x1 so a new pass runs; bit 0x2 marks the first or forced
 * bind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.status.IdentityStatus;
import app.dto.profile.Profile;
import app.viewmodel.wallet.WalletViewModel;
import market.neel.app.R;
import market.neel.app.ui.widget.StepProgressBar;

public class StepStatusBindingImpl extends StepStatusBinding {

    /**
     * Ids are mapped to slots 5 to 12; slots 0 to 4 (root ScrollView, layoutRoot, imgIcon,
     * tvDesc3, btnSecondary) are found by binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks a profile change and bit 0x2 a first or forced bind; the -1 initializer is
     * replaced in the constructor.
     */
    public long dirtyFlags = -1L;

    public StepStatusBindingImpl(DataBindingComponent component,
                                 View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, null, sViewsWithIds));
    }

    private StepStatusBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 1 is the observer slot for the profile LiveData.
        super(component, root, 1, (AppCompatButton) bindings[12], (AppCompatButton) bindings[11], (AppCompatButton) bindings[4], (ImageView) bindings[6], (ImageView) bindings[2], (ConstraintLayout) bindings[1], (StepProgressBar) bindings[5], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[7]);
        // Clears the binding tags that mapBindings used to find these five views.
        this.btnSecondary.setTag(null);
        this.imgIcon.setTag(null);
        this.layoutRoot.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.tvDesc3.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Schedules the first pass so the views reflect the profile from the start.
        requestRebind();
    }

    /**
     * Only fieldId 0, used by LiveData change callbacks, counts; returning true makes the library
     * request a rebind.
     */
    private boolean onChangeViewModelProfile(androidx.lifecycle.MutableLiveData viewModelProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshotting and clearing under the lock means a profile change during the pass sets
            // a new bit and gets its own pass.
            this.dirtyFlags = 0;
        }

        int isVerifiedViewModelProfileGetValueGetIdentityStatusIsVerifiedVerified = 0;
        Profile viewModelProfileGetValue = null;
        String viewModelProfileGetValueGetIdentityStatus = null;
        LiveData<Profile> viewModelProfile = null;
        boolean viewModelProfileGetValueGetIdentityStatusIsVerifiedVerified20 = false;
        Drawable isVerifiedImgIconAndroidImageDrawableDrawableIcIdentificationVerifiedTwostarImgIconAndroidImageDrawableDrawableIcDocumentsSent = null;
        int isVerifiedInt4Int0 = 0;
        boolean identityStatusPending = false;
        int isVerifiedInt8Int0 = 0;
        boolean isVerifiedViewModelProfileGetValueGetIdentityStatusIsPendingPendingViewModelProfileGetValueGetIdentityStatusIsVerifiedVerified = false;

        if ((dirtyFlags & 0x3L) != 0) {

            // read view model profile
            viewModelProfile = WalletViewModel.profile;
            // Re-registering on each pass keeps slot 0 on the current LiveData; updates are
            // observed only once a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, viewModelProfile);


            // read view model profile.getValue()
            viewModelProfileGetValue = viewModelProfile != null ? viewModelProfile.getValue() : null;


            // A null profile leaves the status null, which falls to state 3: ic_documents_sent,
            // layoutRoot hidden and btnSecondary shown.
            if (viewModelProfileGetValue != null) {
                // read view model profile.getValue().getIdentityStatus()
                viewModelProfileGetValueGetIdentityStatus = viewModelProfileGetValue.getIdentityStatus();
            }

            // 1 = verified, 2 = pending, 3 = missing or any other status
            int identityState;
            // An empty string is treated like null and never reaches valueOf.
            if (viewModelProfileGetValueGetIdentityStatus != null && !viewModelProfileGetValueGetIdentityStatus.isEmpty()) {
                // The status string is converted with IdentityStatus.valueOf and compared with the
                // Verified and Pending constants; the pending branch converts it a second time.
                if (IdentityStatus.valueOf(viewModelProfileGetValueGetIdentityStatus).equals(IdentityStatus.Verified)) {
                    identityState = 1;
                } else if (IdentityStatus.valueOf(viewModelProfileGetValueGetIdentityStatus).equals(IdentityStatus.Pending)) {
                    identityState = 2;
                } else {
                    identityState = 3;
                }
            } else {
                identityState = 3;
            }
            // Exactly one of these three flags is true, and together they drive every view below.
            viewModelProfileGetValueGetIdentityStatusIsVerifiedVerified20 = identityState == 1;
            isVerifiedViewModelProfileGetValueGetIdentityStatusIsPendingPendingViewModelProfileGetValueGetIdentityStatusIsVerifiedVerified = identityState == 3;
            identityStatusPending = identityState == 2;

            // Bits 0x4 to 0x200 only record, in the local copy, which branch each flag took.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelProfileGetValueGetIdentityStatusIsVerifiedVerified20) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isVerifiedViewModelProfileGetValueGetIdentityStatusIsPendingPendingViewModelProfileGetValueGetIdentityStatusIsVerifiedVerified) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (identityStatusPending) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read android:drawable
            isVerifiedImgIconAndroidImageDrawableDrawableIcIdentificationVerifiedTwostarImgIconAndroidImageDrawableDrawableIcDocumentsSent = viewModelProfileGetValueGetIdentityStatusIsVerifiedVerified20 ? AppCompatResources.getDrawable(imgIcon.getContext(), R.drawable.ic_identification_verified_twostar) : AppCompatResources.getDrawable(imgIcon.getContext(), R.drawable.ic_documents_sent);
            // read android:visibility
            isVerifiedInt4Int0 = isVerifiedViewModelProfileGetValueGetIdentityStatusIsPendingPendingViewModelProfileGetValueGetIdentityStatusIsVerifiedVerified ? View.GONE : View.VISIBLE;
            // read android:visibility
            isVerifiedInt8Int0 = isVerifiedViewModelProfileGetValueGetIdentityStatusIsPendingPendingViewModelProfileGetValueGetIdentityStatusIsVerifiedVerified ? View.VISIBLE : View.GONE;
            // read android:visibility
            isVerifiedViewModelProfileGetValueGetIdentityStatusIsVerifiedVerified = identityStatusPending ? View.VISIBLE : View.INVISIBLE;
        }
        // Verified shows ic_identification_verified_twostar with layoutRoot visible, btnSecondary
        // gone and tvDesc3 invisible. Pending shows ic_documents_sent with layoutRoot visible,
        // btnSecondary gone and tvDesc3 visible. Any other status shows ic_documents_sent with
        // layoutRoot gone, btnSecondary visible and tvDesc3 invisible.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnSecondary.setVisibility(isVerifiedInt8Int0);
            this.imgIcon.setImageDrawable(isVerifiedImgIconAndroidImageDrawableDrawableIcIdentificationVerifiedTwostarImgIconAndroidImageDrawableDrawableIcDocumentsSent);
            this.layoutRoot.setVisibility(isVerifiedInt4Int0);
            // INVISIBLE rather than GONE keeps the space of tvDesc3 in the layout when the status
            // is not pending.
            this.tvDesc3.setVisibility(isVerifiedViewModelProfileGetValueGetIdentityStatusIsVerifiedVerified);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so other local field ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfile((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stepProgressBar, 5);
        sViewsWithIds.put(R.id.img, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.tvDesc1, 8);
        sViewsWithIds.put(R.id.tvDescTitle, 9);
        sViewsWithIds.put(R.id.tvDesc2, 10);
        sViewsWithIds.put(R.id.btnReturnToWallet, 11);
        sViewsWithIds.put(R.id.btnReturnToMarket, 12);
    }

}
