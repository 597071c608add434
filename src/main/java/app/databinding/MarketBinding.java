/*
 * Binds the market order screen to the order form held in the shared WalletViewModel.marketInfo
 * LiveData and to a BalanceSource that supplies balances. executeBindings reads the form and
 * builds the amount and price texts and hints, the tooltip texts and the summary texts. It also
 * picks the buy or sell colors, backgrounds and action label from the form's side, then shows the
 * quote-currency balance for a buy and the base-currency balance otherwise. The two inverse
 * listeners carry the user's typing back into the form. Bit 1 marks a LiveData change, bit 2 a new
 * view model and bit 8 a full bind.
 */
package app.databinding;

import text.StringUtils;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import adapters.BalanceSource;
import compat.colors.ColorStateListCompat;
import market.neel.app.R;
import market.neel.app.ui.widget.ViewTooltip;
import app.dto.form.OrderForm;
import app.status.ExpireOption;
import app.status.OrderSide;
import app.status.OrderType;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;

public class MarketBinding extends MainFragmentBinding  {

    /**
     * Gives these ids slots 16 to 57 in the mapBindings array; slot 0 is the scroll container and
     * slots 1 to 15 are the tagged views that carry bound values.
     */
    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.rootConstraintLayout, 16);
        viewIndexes.put(R.id.guidelineCenter, 17);
        viewIndexes.put(R.id.guidelineRight, 18);
        viewIndexes.put(R.id.guidelineLeft, 19);
        viewIndexes.put(R.id.recyclerViewSellQueue, 20);
        viewIndexes.put(R.id.d1, 21);
        viewIndexes.put(R.id.d2, 22);
        viewIndexes.put(R.id.recyclerViewBuyQueue, 23);
        viewIndexes.put(R.id.layoutActionButtons, 24);
        viewIndexes.put(R.id.layoutAmount, 25);
        viewIndexes.put(R.id.imgAmountMinus, 26);
        viewIndexes.put(R.id.imgAmountPlus, 27);
        viewIndexes.put(R.id.layoutPrice, 28);
        viewIndexes.put(R.id.imgPriceMinus, 29);
        viewIndexes.put(R.id.imgPricePlus, 30);
        viewIndexes.put(R.id.tvTitleAvailableAmount, 31);
        viewIndexes.put(R.id.materialSeekbarAmount, 32);
        viewIndexes.put(R.id.tvTitleFee, 33);
        viewIndexes.put(R.id.tvFee, 34);
        viewIndexes.put(R.id.loadingFee, 35);
        viewIndexes.put(R.id.tvTitleReceivedAmount, 36);
        viewIndexes.put(R.id.tvReceivedAmount, 37);
        viewIndexes.put(R.id.tvTitleTotal, 38);
        viewIndexes.put(R.id.divider1, 39);
        viewIndexes.put(R.id.tabLayoutMarket, 40);
        viewIndexes.put(R.id.tabTradesHistory, 41);
        viewIndexes.put(R.id.tabOrdersHistory, 42);
        viewIndexes.put(R.id.tabOpenOrders, 43);
        viewIndexes.put(R.id.divider1_2, 44);
        viewIndexes.put(R.id.checkBoxShowOtherPairs, 45);
        viewIndexes.put(R.id.checkBoxShowPairsTitle, 46);
        viewIndexes.put(R.id.divider2, 47);
        viewIndexes.put(R.id.loadingOrders, 48);
        viewIndexes.put(R.id.recyclerViewMarket, 49);
        viewIndexes.put(R.id.progressLoadMoreOrders, 50);
        viewIndexes.put(R.id.layoutFailed, 51);
        viewIndexes.put(R.id.imgFailed, 52);
        viewIndexes.put(R.id.tvFailedTitle, 53);
        viewIndexes.put(R.id.tvReload, 54);
        viewIndexes.put(R.id.emptyLayout, 55);
        viewIndexes.put(R.id.imgNotFound, 56);
        viewIndexes.put(R.id.tvNotFound, 57);
    }

    // Writes the amount field back into the current order form.
    public InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String objCallbacked = TextViewBindingAdapter.getTextString(MarketBinding.this.nameInput);
            // The form is looked up when the text changes, so the text goes into whatever form the
            // LiveData holds at that moment. With no LiveData or no form, the text is dropped. The
            // form is changed in place, which does not notify LiveData observers, so typing does
            // not start a rebind.
            LiveData marketInfo = WalletViewModel.marketInfo;
            if (marketInfo != null) {
                OrderForm orderForm = (OrderForm) marketInfo.getValue();
                if (orderForm != null) {
                    orderForm.amount = objCallbacked;
                }
            }
        }
    };

    // Writes the price field back into the current order form.
    public InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String objCallbacked = TextViewBindingAdapter.getTextString(MarketBinding.this.emailInput);
            // Same path as the amount listener, but it writes into price.
            LiveData marketInfo = WalletViewModel.marketInfo;
            if (marketInfo != null) {
                OrderForm orderForm = (OrderForm) marketInfo.getValue();
                if (orderForm != null) {
                    orderForm.price = objCallbacked;
                }
            }
        }
    };

    public long dirtyFlags = -1L;

    public MarketBinding(DataBindingComponent bindingComponent, View root) {
        // 58 slots: the scroll container, 15 tagged views and the 42 ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 58, null, viewIndexes));
    }

    private MarketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatButton) bindings[15],
                (AppCompatButton) bindings[7], (AppCompatButton) bindings[8], (AppCompatCheckBox) bindings[45],
                (TextView) bindings[46], (View) bindings[21], (View) bindings[22], (RelativeLayout) bindings[39],
                (View) bindings[44], (View) bindings[47], (AppCompatEditText) bindings[11],
                (AppCompatEditText) bindings[12], (LinearLayout) bindings[55], (Guideline) bindings[17],
                (Guideline) bindings[19], (Guideline) bindings[18], (ImageView) bindings[26],
                (ImageView) bindings[27], (ImageView) bindings[52], (ImageView) bindings[56],
                (ImageView) bindings[29], (ImageView) bindings[30], (LinearLayout) bindings[24],
                (ConstraintLayout) bindings[25], (LinearLayout) bindings[51], (ConstraintLayout) bindings[28],
                (CircularProgressIndicator) bindings[35], (FrameLayout) bindings[48], (Slider) bindings[32],
                (CircularProgressIndicator) bindings[50], (RecyclerView) bindings[23],
                (RecyclerView) bindings[49], (RecyclerView) bindings[20], (ConstraintLayout) bindings[16],
                (NestedScrollView) bindings[0], (TabLayout) bindings[40], (TabItem) bindings[43],
                (TabItem) bindings[42], (TabItem) bindings[41], (ViewTooltip) bindings[1],
                (ViewTooltip) bindings[2], (ViewTooltip) bindings[3], (TextView) bindings[13],
                (TextView) bindings[6], (TextView) bindings[53], (TextView) bindings[34], (TextView) bindings[57],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[37], (TextView) bindings[54],
                (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[31], (TextView) bindings[33],
                (TextView) bindings[36], (TextView) bindings[38], (TextView) bindings[14]);
        // Removes the binding tags from the sixteen views that mapBindings found through them.
        this.saveButton.setTag(null);
        this.resetButton.setTag(null);
        this.deleteButton.setTag(null);
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.scrollContainer.setTag(null);
        this.myTooltipRepeat.setTag(null);
        this.myTooltipRepeatFunction.setTag(null);
        this.myTooltipTts.setTag(null);
        this.titleSubtitle.setTag(null);
        this.txtInfo.setTag(null);
        this.txtInfoAdditionalLabelNumber.setTag(null);
        this.txtInfoAdditionalPrice.setTag(null);
        this.txtInfoDetailAddress.setTag(null);
        this.txtInfoAdditionalReleaseTime.setTag(null);
        this.txtInfoLabelTracks.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starts with only the full-bind bit 8. The first pass then sets every form-derived
            // view, the balance text and the text watchers.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the bits in one locked step lets a change that arrives mid-pass
            // set fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local, so the whole pass uses the same view model even if setViewModel
        // runs meanwhile.
        BalanceSource viewModel = this.mViewModel;

        OrderForm orderForm = null;
        String baseCurrency = null;
        String quoteCurrency = null;
        String amount = null;
        String price = null;
        String amountHint = null;
        String priceHint = null;
        String amountLabelText = null;
        String priceLabelText = null;
        String infoTextValue = null;
        String extraTextValue = null;
        String firstTooltipText = null;
        String secondTooltipText = null;
        String thirdTooltipText = null;
        String orderTypeText = null;
        String expireOptionText = null;
        String actionText = null;
        Drawable actionBgDrawable = null;
        Drawable leftBgDrawable = null;
        Drawable rightBgDrawable = null;
        int leftColor = 0;
        int rightColor = 0;
        boolean isBuy = false;

        // 0xb is 1 | 2 | 8. A form change, a new view model and a full bind all need the form,
        // because the balance shown depends on its side and currencies.
        if ((dirtyFlags & 0xbL) != 0L) {
            LiveData marketInfoLiveData = WalletViewModel.marketInfo;
            // Registers the LiveData under local id 0. Later changes then arrive through
            // onFieldChange(0, ...) and set bit 1.
            updateLiveDataRegistration(0, marketInfoLiveData);
            if (marketInfoLiveData != null) {
                orderForm = (OrderForm) marketInfoLiveData.getValue();
            }
            // Mask 9 (1 | 8) matches a form change or a full bind. A view model change alone (bit
            // 2) skips the text and style work.
            boolean formChanged = (dirtyFlags & 9L) != 0L;
            if (formChanged) {
                String infoValue = null;
                String thirdTooltipValue = null;
                String secondTooltipValue = null;
                String extraValue = null;
                String firstTooltipValue = null;
                OrderType orderType = null;
                ExpireOption expireOption = null;
                // With no form every field stays null, and the text building below still runs with
                // those nulls.
                if (orderForm != null) {
                    infoValue = orderForm.lastPrice;
                    amount = orderForm.amount;
                    thirdTooltipValue = orderForm.volume;
                    price = orderForm.price;
                    baseCurrency = orderForm.primaryCurrency;
                    secondTooltipValue = orderForm.lowPrice;
                    orderType = orderForm.orderType;
                    quoteCurrency = orderForm.secondaryCurrency;
                    extraValue = orderForm.total;
                    expireOption = orderForm.expireOption;
                    firstTooltipValue = orderForm.highPrice;
                }
                String infoPrefix = StringUtils.concat(infoValue, " ");
                String thirdTooltipPrefix = StringUtils.concat(thirdTooltipValue, " ");
                // Built with plain +, so a null currency becomes the text null. With currency BTC
                // the hint is the amount_2 string followed by " (BTC", and the ")" is added
                // further down.
                String amountHintPrefix = this.nameInput.getResources().getString(R.string.amount_2)
                        + " (" + baseCurrency;
                // The label variants put the currency on a new line under the resource text.
                String amountLabelPrefix = this.txtInfoAdditionalLabelNumber.getResources().getString(R.string.amount_2)
                        + "\n(" + baseCurrency;
                String secondTooltipPrefix = StringUtils.concat(secondTooltipValue, " ");
                String priceLabelPrefix = this.txtInfoAdditionalPrice.getResources().getString(R.string.price)
                        + "\n(" + quoteCurrency;
                String priceHintPrefix = this.emailInput.getResources().getString(R.string.price)
                        + " (" + quoteCurrency;
                String extraPrefix = StringUtils.concat(extraValue, " ");
                String firstTooltipPrefix = StringUtils.concat(firstTooltipValue, " ");
                int orderTypeRes = orderType != null ? orderType.getMessageRes() : 0;
                int expireOptionRes = expireOption != null ? expireOption.getMessageRes() : 0;
                // Each info and tooltip text is the form value, a space, then the quote currency,
                // joined through StringUtils.concat.
                infoTextValue = StringUtils.concat(infoPrefix, quoteCurrency);
                thirdTooltipText = StringUtils.concat(thirdTooltipPrefix, quoteCurrency);
                amountHint = StringUtils.concat(amountHintPrefix, ")");
                amountLabelText = StringUtils.concat(amountLabelPrefix, ")");
                secondTooltipText = StringUtils.concat(secondTooltipPrefix, quoteCurrency);
                priceLabelText = StringUtils.concat(priceLabelPrefix, ")");
                priceHint = StringUtils.concat(priceHintPrefix, ")");
                extraTextValue = StringUtils.concat(extraPrefix, quoteCurrency);
                firstTooltipText = StringUtils.concat(firstTooltipPrefix, quoteCurrency);
                orderTypeText = getRoot().getContext().getString(orderTypeRes);
                expireOptionText = getRoot().getContext().getString(expireOptionRes);
            }

            // The side is read for every 0xb pass, not only under mask 9, because the balance
            // choice below needs it when only the view model changed.
            OrderSide orderSide = orderForm != null ? orderForm.side : null;
            if (formChanged) {
                boolean isSell = orderSide == OrderSide.Sell;
                if (formChanged) {
                    if (isSell) {
                        dirtyFlags |= 128L;
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 64L;
                        dirtyFlags |= 16384L;
                    }
                }
                // Sell highlights the right button with white text and the sell background. Any
                // other side, null included, gets the placeholder color and the default
                // background.
                rightColor = ViewDataBinding.getColorFromResource(this.deleteButton,
                        isSell ? R.color.white : R.color.text_color_placeholder);
                rightBgDrawable = ColorStateListCompat.getDrawable(this.deleteButton.getContext(),
                        isSell ? R.drawable.btn_market_right_sell : R.drawable.btn_market_right_default);
            }

            // A null side and Sell both count as not buying.
            isBuy = orderSide == OrderSide.Buy;

            if ((dirtyFlags & 9L) != 0L) {
                if (isBuy) {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 512L;
                    dirtyFlags |= 8192L;
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 256L;
                    dirtyFlags |= 4096L;
                    dirtyFlags |= 65536L;
                }
            }

            // 2048 selects the quote balance, 1024 the base balance.
            if ((dirtyFlags & 11L) != 0L) {
                // For example, a form with side Buy sets 2048, so the balance of secondaryCurrency
                // is fetched. Sell, or no form at all, sets 1024, so the base-currency branch
                // runs.
                dirtyFlags |= isBuy ? 2048L : 1024L;
            }

            if ((dirtyFlags & 9L) != 0L) {
                // Mirrors the right button: Buy highlights the left button, and the main action
                // button takes the buy or sell drawable and label.
                leftColor = ViewDataBinding.getColorFromResource(this.resetButton,
                        isBuy ? R.color.white : R.color.text_color_placeholder);
                leftBgDrawable = ColorStateListCompat.getDrawable(this.resetButton.getContext(),
                        isBuy ? R.drawable.btn_market_left_buy : R.drawable.btn_market_left_default);
                actionBgDrawable = ColorStateListCompat.getDrawable(this.saveButton.getContext(),
                        isBuy ? R.drawable.btn_market_buy : R.drawable.btn_market_sell);
                actionText = isBuy
                        ? this.saveButton.getResources().getString(R.string.buy)
                        : this.saveButton.getResources().getString(R.string.sell);
            }
        }

        String baseBalance = null;
        if ((dirtyFlags & 1024L) != 0L) {
            // The currency is read again because baseCurrency is only filled when mask 9 matched;
            // after a view model change alone it would still be null here.
            if (orderForm != null) {
                baseCurrency = orderForm.primaryCurrency;
            }
            String balance = null;
            int decimals = 0;
            // Without a view model, a null balance and precision 0 go to
            // AppUtils.floorDecimalString.
            if (viewModel != null) {
                balance = viewModel.getBalance(baseCurrency);
                decimals = viewModel.getPrecision(baseCurrency);
            }
            baseBalance = AppUtils.floorDecimalString(balance, decimals);
        }

        String quoteBalance = null;
        // Same steps for the quote currency, taken on a Buy side.
        if ((dirtyFlags & 2048L) != 0L) {
            if (orderForm != null) {
                quoteCurrency = orderForm.secondaryCurrency;
            }
            String balance = null;
            int decimals = 0;
            if (viewModel != null) {
                balance = viewModel.getBalance(quoteCurrency);
                decimals = viewModel.getPrecision(quoteCurrency);
            }
            quoteBalance = AppUtils.floorDecimalString(balance, decimals);
        }

        boolean balanceChanged = (dirtyFlags & 11L) != 0L;
        String balanceValue = null;
        if (balanceChanged) {
            // Only the balance whose bit was set was computed this pass, and isBuy picks that one;
            // the other local is still null.
            balanceValue = isBuy ? quoteBalance : baseBalance;
        }

        // Form-derived views are written only under mask 9, so a view model change alone leaves
        // them as they are.
        if ((dirtyFlags & 9L) != 0L) {
            this.saveButton.setBackground(actionBgDrawable);
            TextViewBindingAdapter.setText(this.saveButton, actionText);
            this.resetButton.setBackground(leftBgDrawable);
            this.resetButton.setTextColor(leftColor);
            this.deleteButton.setBackground(rightBgDrawable);
            this.deleteButton.setTextColor(rightColor);
            TextViewBindingAdapter.setText(this.nameInput, amount);
            this.nameInput.setHint(amountHint);
            TextViewBindingAdapter.setText(this.emailInput, price);
            this.emailInput.setHint(priceHint);
            this.myTooltipRepeat.setTvString(firstTooltipText);
            this.myTooltipRepeatFunction.setTvString(secondTooltipText);
            this.myTooltipTts.setTvString(thirdTooltipText);
            TextViewBindingAdapter.setText(this.txtInfo, infoTextValue);
            TextViewBindingAdapter.setText(this.txtInfoAdditionalLabelNumber, amountLabelText);
            TextViewBindingAdapter.setText(this.txtInfoAdditionalPrice, priceLabelText);
            TextViewBindingAdapter.setText(this.txtInfoDetailAddress, orderTypeText);
            TextViewBindingAdapter.setText(this.txtInfoAdditionalReleaseTime, expireOptionText);
            TextViewBindingAdapter.setText(this.txtInfoLabelTracks, extraTextValue);
        }

        if ((dirtyFlags & 8L) != 0L) {
            // The watchers are attached only on a full bind. The listener objects are fields that
            // are never replaced, so one attachment serves until invalidateAll.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.secondTextListener);
        }

        // titleSubtitle shows the balance chosen above, or null when no view model is set.
        if (balanceChanged) {
            TextViewBindingAdapter.setText(this.titleSubtitle, balanceValue);
        }
    }

    @Override
    public void setViewModel(BalanceSource viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 alone leads only to the side lookup and the balance recomputation in the next
            // pass.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setUiState(WalletViewModel uiState) {}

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
        // 1 is the id of the viewModel variable, the one setViewModel passes to
        // notifyPropertyChanged.
        if (variableId == 1) {
            setViewModel((BalanceSource) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            return flags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int value) {
        // Only local id 0, the marketInfo LiveData, is handled; any other id returns false.
        return localFieldId == 0 && this.onChangeViewModelMarketInfo((androidx.lifecycle.MutableLiveData) obj, value);
    }


    private boolean onChangeViewModelMarketInfo(androidx.lifecycle.MutableLiveData marketInfo, int value) {
        // LiveData reports its changes with value 0. Returning true makes ViewDataBinding schedule
        // a rebind, and that pass then sees bit 1.
        if (value != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
    }
}
