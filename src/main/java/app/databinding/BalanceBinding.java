/*
 * Keeps part of the balance screen in step with WalletViewModel: the details panel, the content
 * area, the two score spinners and the daily and monthly score texts. The constructors map the
 * inflated views into one array, hand them to BaseBalanceBinding and schedule a first pass.
 * onFieldChange() turns a change on observer slot 0, 1 or 2 into dirty bit 1, 2 or 4.
 * executeBindings() then re-reads only the LiveData whose bit, or the full-rebind bit 8, is set,
 * and writes only the views that depend on it. The methods shown read and write dirtyFlags under
 * the binding's own lock.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.dto.form.LoadingState;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Binds the balance screen to three static LiveData fields on WalletViewModel:
 * identificationState, scoresLiveData and loadingLiveData.
 */
public class BalanceBinding extends BaseBalanceBinding {

    /**
     * Maps each view id to its index in the array that mapBindings() fills. The private
     * constructor reads the views back by these same indexes, so an index changed here must change
     * there too.
     */
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();

    static {
        // Indexes run from 7 to 41. Indexes 0 to 6 have no entry here; those slots hold the root
        // and the six views that executeBindings() sets.
        VIEW_IDS.put(market.neel.app.R.id.appbar, 7);
        VIEW_IDS.put(market.neel.app.R.id.collapsing_toolbar, 8);
        VIEW_IDS.put(market.neel.app.R.id.cardView, 9);
        VIEW_IDS.put(market.neel.app.R.id.innerCard, 10);
        VIEW_IDS.put(market.neel.app.R.id.imgBackground, 11);
        VIEW_IDS.put(market.neel.app.R.id.imgWhiteLogo, 12);
        VIEW_IDS.put(market.neel.app.R.id.tvTitle, 13);
        VIEW_IDS.put(market.neel.app.R.id.imgAmountVisibility, 14);
        VIEW_IDS.put(market.neel.app.R.id.dotsTotal, 15);
        VIEW_IDS.put(market.neel.app.R.id.total, 16);
        VIEW_IDS.put(market.neel.app.R.id.tvTotalBaseToken, 17);
        VIEW_IDS.put(market.neel.app.R.id.loadingAssets, 18);
        VIEW_IDS.put(market.neel.app.R.id.checkboxHideZeroBalance, 19);
        VIEW_IDS.put(market.neel.app.R.id.tvHideZeroBalance, 20);
        VIEW_IDS.put(market.neel.app.R.id.layoutHeader, 21);
        VIEW_IDS.put(market.neel.app.R.id.imgExpansionArrow, 22);
        VIEW_IDS.put(market.neel.app.R.id.tvTournamentTitle, 23);
        VIEW_IDS.put(market.neel.app.R.id.tvTournamentSubTitle, 24);
        VIEW_IDS.put(market.neel.app.R.id.expansionLayout, 25);
        VIEW_IDS.put(market.neel.app.R.id.imgDoge, 26);
        VIEW_IDS.put(market.neel.app.R.id.tvDailyScore, 27);
        VIEW_IDS.put(market.neel.app.R.id.imgApple, 28);
        VIEW_IDS.put(market.neel.app.R.id.tvMonthlyScore, 29);
        VIEW_IDS.put(market.neel.app.R.id.tvReloadScores, 30);
        VIEW_IDS.put(market.neel.app.R.id.imgInfo, 31);
        VIEW_IDS.put(market.neel.app.R.id.tvInfo, 32);
        VIEW_IDS.put(market.neel.app.R.id.btnCompleteIdentificationVerification, 33);
        VIEW_IDS.put(market.neel.app.R.id.swiperefresh, 34);
        VIEW_IDS.put(market.neel.app.R.id.coins_recyclerView, 35);
        VIEW_IDS.put(market.neel.app.R.id.lottieLoading, 36);
        VIEW_IDS.put(market.neel.app.R.id.layoutFailed, 37);
        VIEW_IDS.put(market.neel.app.R.id.imgFailed, 38);
        VIEW_IDS.put(market.neel.app.R.id.tvFailedTitle, 39);
        VIEW_IDS.put(market.neel.app.R.id.tvReload, 40);
        VIEW_IDS.put(market.neel.app.R.id.imgReload, 41);
    }

    // Bits 0-2 track the three observed LiveData fields, bit 3 forces a full rebind.
    public long dirtyFlags = -1L;

    /**
     * 42 is the array length, one past the highest index 41 used in VIEW_IDS.
     */
    public BalanceBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, null, VIEW_IDS));
    }

    /**
     * Each cast must match both the VIEW_IDS index of the intended view and the parameter position
     * in BaseBalanceBinding's constructor. A wrong index that points at a view of the same type
     * still passes the cast at run time.
     */
    private BalanceBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Three observer slots match ids 0 to 2, which are used by updateLiveDataRegistration and
        // onFieldChange().
        super(bindingComponent, root, 3
                , (com.google.android.material.appbar.AppBarLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatButton) bindings[33]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[35]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
                , (com.eyalbira.loadingdots.LoadingDots) bindings[15]
                , (com.github.florent37.expansionpanel.ExpansionLayout) bindings[25]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[12]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[18]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[3]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5]
                , (com.airbnb.lottie.LottieAnimationView) bindings[36]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[34]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[40]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[23]
        );
        // Tags are cleared on each view at indexes 0 to 6 once mapping is done. The root's tag
        // under the R.id.dataBinding key is set separately below.
        this.layoutDetails.setTag(null);
        this.layoutContent.setTag(null);
        this.loadingIndicator.setTag(null);
        this.loadingMoreIndicator.setTag(null);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        this.tvDailyScoreValue.setTag(null);
        this.tvMonthlyScoreValue.setTag(null);

        // The keyed tag links the root view back to this binding, so the binding can be looked up
        // from the view.
        root.setTag(market.neel.app.R.id.dataBinding, this);
        synchronized (this) {
            // 8 sets only bit 3. The first executeBindings() pass then matches all three masks (9,
            // 0xa, 0xc) and evaluates every LiveData.
            this.dirtyFlags = 8L;
        }
        // Schedules the first pass instead of running executeBindings() here, so the views are
        // first written when that pass runs.
        requestRebind();
    }

    /**
     * Works as three evaluation blocks, one per LiveData, followed by one apply step. Each block
     * and its apply check test the same mask, so a skipped block also leaves its views untouched,
     * and the fallback values in the else branches are never written. Example: after
     * onFieldChange() on slot 1 the copied flags are 2. Then 2 & 9 and 2 & 0xc are 0 while 2 & 0xa
     * is 2, so only the spinners and the score texts change.
     */
    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. A change that onFieldChange() records during
        // the pass sets fresh bits for the next pass instead of being wiped.
        long _flagsBinders_;
        synchronized (this) {
            _flagsBinders_ = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 9 is bit 0 (identificationState) plus bit 3 (full rebind).
        long detailsFlags = _flagsBinders_ & 9L;
        int detailsVisibility;
        if (detailsFlags != 0L) {
            // The static field is read again on each pass that reaches here. If it now holds
            // another LiveData, the registration below moves the slot 0 observer to that one.
            LiveData details = WalletViewModel.identificationState;
            // Slot 0 is the same id that onFieldChange() maps to bit 0.
            updateLiveDataRegistration(0, details);
            // A null LiveData passes null to isVerified, whose result alone decides the
            // visibility.
            boolean hideDetails = WalletViewModel.isVerified(details != null ? (String) details.getValue() : null);
            if (detailsFlags != 0L) {
                _flagsBinders_ |= hideDetails ? 512L : 256L;
            }
            // A true result from isVerified hides the details panel with GONE (8); false shows it
            // with VISIBLE (0).
            if (hideDetails) {
                detailsVisibility = 8;
            } else {
                detailsVisibility = 0;
            }
        } else {
            detailsVisibility = 0;
        }
        // 0xa is bit 1 (scoresLiveData) plus bit 3.
        long scoresFlags = _flagsBinders_ & 0xaL;
        String dailyScore;
        String monthlyScore;
        int scoresLoadingVisibility;
        if (scoresFlags != 0L) {
            LiveData scoresLiveData = WalletViewModel.scoresLiveData;
            // Pairs with case 1 in onFieldChange(), which sets bit 2 for this slot.
            updateLiveDataRegistration(1, scoresLiveData);
            LoadingState scores;
            if (scoresLiveData != null) {
                scores = (LoadingState) scoresLiveData.getValue();
            } else {
                scores = null;
            }
            boolean loading;
            // Both score strings and the loading flag come from one LoadingState value, so the
            // texts and the spinners are written in the same pass.
            if (scores != null) {
                loading = scores.loading;
                dailyScore = scores.dailyScore;
                monthlyScore = scores.monthlyScore;
            } else {
                dailyScore = null;
                monthlyScore = null;
                // With no LoadingState value, both indicators are hidden and both score texts
                // receive null.
                loading = false;
            }
            if (scoresFlags != 0L) {
                _flagsBinders_ |= loading ? 32L : 16L;
            }
            // loading true shows both spinners (VISIBLE, 0); false hides both (GONE, 8).
            if (loading) {
                scoresLoadingVisibility = 0;
            } else {
                scoresLoadingVisibility = 8;
            }
        } else {
            dailyScore = null;
            scoresLoadingVisibility = 0;
            monthlyScore = null;
        }
        // 0xc is bit 2 (loadingLiveData) plus bit 3.
        long contentFlags = _flagsBinders_ & 0xcL;
        int contentVisibility;
        if (contentFlags != 0L) {
            LiveData contentVisibleLiveData = WalletViewModel.loadingLiveData;
            // Pairs with case 2 in onFieldChange(), which sets bit 4 for this slot.
            updateLiveDataRegistration(2, contentVisibleLiveData);
            Boolean contentVisibleValue;
            if (contentVisibleLiveData != null) {
                contentVisibleValue = (Boolean) contentVisibleLiveData.getValue();
            } else {
                contentVisibleValue = null;
            }
            boolean contentVisible;
            // A null LiveData and a null value both count as false, which hides layoutContent;
            // only a stored true shows it.
            if (contentVisibleValue == null) {
                contentVisible = false;
            } else {
                contentVisible = contentVisibleValue;
            }
            if (contentFlags != 0L) {
                _flagsBinders_ |= contentVisible ? 128L : 64L;
            }
            contentVisibility = contentVisible ? 0 : 8;
        } else {
            contentVisibility = 0;
        }
        // Each apply check repeats its block's mask, so a view is set only on a pass in which its
        // LiveData was also re-read.
        if ((9L & _flagsBinders_) != 0L) {
            this.layoutDetails.setVisibility(detailsVisibility);
        }
        if ((_flagsBinders_ & 0xcL) != 0L) {
            this.layoutContent.setVisibility(contentVisibility);
        }
        // The two spinners take one shared visibility value, and both score texts go through
        // TextViewBindingAdapter.setText in the same step.
        if ((_flagsBinders_ & 0xaL) != 0L) {
            this.loadingIndicator.setVisibility(scoresLoadingVisibility);
            this.loadingMoreIndicator.setVisibility(scoresLoadingVisibility);
            TextViewBindingAdapter.setText(this.tvDailyScoreValue, dailyScore);
            TextViewBindingAdapter.setText(this.tvMonthlyScoreValue, monthlyScore);
        }
    }

    @Override
    public void invalidateAll() {
        // Marks the first-bind state again, so the next pass rebinds every view.
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables; as in generated code, every id is reported as set.
        return true;
    }

    /**
     * Reports pending work while any bit is still set and not yet consumed by executeBindings(),
     * including the full-rebind bit 8 set by the constructor.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Called for a registered observer slot, and each handled slot adds its own bit. Returning
     * true is what makes the library request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData details = (androidx.lifecycle.MutableLiveData) object;
                // Only fieldId 0, the id for a change to the whole value, is acted on; any other
                // id returns false and schedules nothing.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData scores = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData contentVisible = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
        }
        // Slots other than 0 to 2 are ignored.
        return false;
    }


}
