/*
 * Binds the market change badge and the pair label in the main activity to the static
 * WalletViewModel.marketInfo LiveData. executeBindings reads the current OrderForm, registers the
 * LiveData as observed field 0, and derives the badge text, colour, background and visibility plus
 * the base/quote pair text. A later value arrives through onFieldChange, which sets dirty bit 0x1
 * and returns true so the library schedules another pass. The remaining views have no expressions
 * and are only held as fields.
 */
package app.databinding;

import text.StringUtils;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.dto.form.OrderForm;
import app.viewmodel.wallet.WalletViewModel;
import market.neel.app.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class MainActivityBindingImpl extends MainActivityBinding {

    /**
     * Ids for views found by id rather than by binding tag; slots 1 and 2 (tvReference, tvStatus)
     * come from tags, so the map starts at 3.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks a marketInfo change and bit 0x2 a first or forced bind; other bits are set
     * only in the local copy during a pass. The -1 initializer is replaced in the constructor.
     */
    public long dirtyFlags = -1L;

    public MainActivityBindingImpl(DataBindingComponent component,
                                   View root) {
        // Seventeen slots: 0 is the root CoordinatorLayout, 1 tvReference and 2 tvStatus by
        // binding tag, and 3 to 16 by id.
        this(component, root, ViewDataBinding.mapBindings(component, root, 17, null, sViewsWithIds));
    }

    private MainActivityBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot used for marketInfo.
        super(component, root, 1, (AppBarLayout) bindings[3], (ImageView) bindings[13], (BottomAppBar) bindings[15], (BottomNavigationView) bindings[16], (TextView) bindings[12], (AppCompatEditText) bindings[8], (ExpandableLayout) bindings[6], (FragmentContainerView) bindings[14], (ImageView) bindings[11], (ImageView) bindings[9], (ImageView) bindings[7], (LinearLayout) bindings[10], (TextView) bindings[5], (Toolbar) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Clears the binding tags on the root, tvStatus and tvReference that mapBindings used to
        // find them.
        this.tvStatus.setTag(null);
        this.tvReference.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Schedules the first pass so the badge reflects the current value of marketInfo.
        requestRebind();
    }

    /**
     * Only fieldId 0, which LiveData change callbacks use, marks the binding dirty; returning true
     * tells the library to request a rebind.
     */
    private boolean onChangeViewModelMarketInfo(androidx.lifecycle.MutableLiveData viewModelMarketInfo, int fieldId) {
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
            // Copying and clearing under the lock means a LiveData change arriving mid-pass sets a
            // new bit and triggers its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Locals start at defaults, so a pass with a null LiveData value still applies defined
        // values to every view.
        OrderForm viewModelMarketInfoGetValue = null;
        LiveData<OrderForm> viewModelMarketInfo = null;
        String viewModelMarketInfoGetValueBaseCoin = null;
        String tvStatusAndroidTextJava0LangStringTvStatusCharacterPackedStringTvStatusAndroidStringRedGreenJavaLangObjectViewModelMarketInfoGetValueQuoteCoinViewModelMarketInfoGetValueBaseCoin = null;
        boolean viewModelMarketInfoGetValueChangeStartsWithJava0LangStringReturnTrueFalse = false;
        int tvStatusAndroidVisibilityVisibleGoneInt0 = 0;
        Drawable tvStatusAndroidBackgroundStringAlphaRedBgStringAlphaGreenBgDrawable = null;
        String viewModelMarketInfoChange = null;
        String viewModelMarketInfoGetValueQuoteCoin = null;
        int tvStatusAndroidTextColorRedGreen = 0;
        boolean viewModelMarketInfoGetValueChangeIsEmptyViewModelMarketInfoGetValueChangeIsEmpty = false;
        String javaLangObjectViewModelMarketInfoGetValueQuoteCoinViewModelMarketInfoGetValueBaseCoin = null;

        // Both the first pass (0x2) and a marketInfo change (0x1) recompute every value; there is
        // no partial update.
        if ((dirtyFlags & 0x3L) != 0) {

            // read view model market info
            viewModelMarketInfo = WalletViewModel.marketInfo;
            // Registering on every pass keeps slot 0 on the current LiveData; updates are observed
            // only once a lifecycle owner is set on this binding.
            updateLiveDataRegistration(0, viewModelMarketInfo);


            // read view model market info.getValue()
            viewModelMarketInfoGetValue = viewModelMarketInfo != null ? viewModelMarketInfo.getValue() : null;


            // A null value leaves change, primaryCurrency and secondaryCurrency null. Then startsWith and isEmpty
            // both stay false, so tvStatus is VISIBLE and green.
            if (viewModelMarketInfoGetValue != null) {
                // read view model market info.getValue().changePercentage
                viewModelMarketInfoChange = viewModelMarketInfoGetValue.changePercentage;
                // read view model market info.getValue().primaryCurrency
                viewModelMarketInfoGetValueBaseCoin = viewModelMarketInfoGetValue.primaryCurrency;
                // read view model market info.getValue().secondaryCurrency
                viewModelMarketInfoGetValueQuoteCoin = viewModelMarketInfoGetValue.secondaryCurrency;
            }


            // Trace: "-2.5" gives startsWith true and isEmpty false, "3.1" gives both false, and
            // "" gives isEmpty true with startsWith false.
            if (viewModelMarketInfoChange != null) {
                // read view model market info.getValue().changePercentage.startsWith("-")
                viewModelMarketInfoGetValueChangeStartsWithJava0LangStringReturnTrueFalse = viewModelMarketInfoChange.startsWith("-");
                // read view model market info.getValue().changePercentage.isEmpty()
                viewModelMarketInfoGetValueChangeIsEmptyViewModelMarketInfoGetValueChangeIsEmpty = viewModelMarketInfoChange.isEmpty();
            }
            // Bits 0x4 to 0x80 only record, in the local copy, which branch of each condition was
            // taken.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelMarketInfoGetValueChangeStartsWithJava0LangStringReturnTrueFalse) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                }
            }
            // Bit 0x20 or 0x10 records the isEmpty branch in the same way.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelMarketInfoGetValueChangeIsEmptyViewModelMarketInfoGetValueChangeIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read view model market info.getValue().primaryCurrency + "/"
            javaLangObjectViewModelMarketInfoGetValueQuoteCoinViewModelMarketInfoGetValueBaseCoin = StringUtils.concat(viewModelMarketInfoGetValueBaseCoin, "/");


            // read view model market info.getValue().changePercentage.startsWith("-") ? @drawable/alpha_red_bg : @drawable/alpha_green_bg
            tvStatusAndroidBackgroundStringAlphaRedBgStringAlphaGreenBgDrawable = AppCompatResources.getDrawable(tvStatus.getContext(), viewModelMarketInfoGetValueChangeStartsWithJava0LangStringReturnTrueFalse ? R.drawable.alpha_red_bg : R.drawable.alpha_green_bg);
            // read android:textColor
            tvStatusAndroidTextColorRedGreen = viewModelMarketInfoGetValueChangeStartsWithJava0LangStringReturnTrueFalse ? getColorFromResource(tvStatus, R.color.red) : getColorFromResource(tvStatus, R.color.green);
            // read view model market info.getValue().changePercentage.isEmpty() ? View.GONE : View.VISIBLE
            tvStatusAndroidVisibilityVisibleGoneInt0 = viewModelMarketInfoGetValueChangeIsEmptyViewModelMarketInfoGetValueChangeIsEmpty ? View.GONE : View.VISIBLE;


            // read (view model market info.getValue().primaryCurrency + "/") + view model market info.getValue().secondaryCurrency
            tvStatusAndroidTextJava0LangStringTvStatusCharacterPackedStringTvStatusAndroidStringRedGreenJavaLangObjectViewModelMarketInfoGetValueQuoteCoinViewModelMarketInfoGetValueBaseCoin = StringUtils.concat(javaLangObjectViewModelMarketInfoGetValueQuoteCoinViewModelMarketInfoGetValueBaseCoin, viewModelMarketInfoGetValueQuoteCoin);
        }
        // All five setters run together whenever bit 0x1 or 0x2 is set. For example, "-2.5" yields
        // a visible badge with red text on alpha_red_bg, "3.1" a visible green one on
        // alpha_green_bg, and "" hides the badge.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvStatus.setVisibility(tvStatusAndroidVisibilityVisibleGoneInt0);
            this.tvStatus.setBackground(tvStatusAndroidBackgroundStringAlphaRedBgStringAlphaGreenBgDrawable);
            this.tvStatus.setTextColor(tvStatusAndroidTextColorRedGreen);
            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current one, and a null change shows as empty text.
            TextViewBindingAdapter.setText(this.tvStatus, viewModelMarketInfoChange);
            // The pair label joins base coin, slash and quote coin, so primaryCurrency BTC and
            // secondaryCurrency USDT give BTC/USDT.
            TextViewBindingAdapter.setText(this.tvReference, tvStatusAndroidTextJava0LangStringTvStatusCharacterPackedStringTvStatusAndroidStringRedGreenJavaLangObjectViewModelMarketInfoGetValueQuoteCoinViewModelMarketInfoGetValueBaseCoin);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local field id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMarketInfo((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.textViewTitle, 5);
        sViewsWithIds.put(R.id.expansionSearch, 6);
        sViewsWithIds.put(R.id.imgSearchBarDismiss, 7);
        sViewsWithIds.put(R.id.edtSearchBar, 8);
        sViewsWithIds.put(R.id.imgSearch, 9);
        sViewsWithIds.put(R.id.layoutMarket, 10);
        sViewsWithIds.put(R.id.imgMarketMenu, 11);
        sViewsWithIds.put(R.id.coin_name, 12);
        sViewsWithIds.put(R.id.back, 13);
        sViewsWithIds.put(R.id.fragment, 14);
        sViewsWithIds.put(R.id.bottomAppbar, 15);
        sViewsWithIds.put(R.id.bottomNavigationView, 16);
    }

}
