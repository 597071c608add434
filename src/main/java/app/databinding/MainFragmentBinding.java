package app.databinding;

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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import market.neel.app.ui.widget.ViewTooltip;

import adapters.BalanceSource;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Data-binding base for one layout: it holds the views, and a concrete subclass implements the two
 * setters below. Every view field is final, so each reference is fixed once built, though the
 * views themselves stay mutable.
 * <p>
 * Fields keep the first version's names, except where TradesFragment and its helpers read a
 * name in more lines; those carry the helpers' names. Views of fragment_trades whose id differs:
 * saveButton btnAction, resetButton btnBuy, deleteButton btnSell, nameInput edtAmount, emailInput
 * edtPrice, appPlayerCover/appMemMonitor imgAmountPlus/imgAmountMinus,
 * appPlayerVolumeMin/appPlayerVolumeMax imgPricePlus/imgPriceMinus, txtInfoDetailAddress
 * tvSelectorOrderType, txtInfoAdditionalReleaseTime tvSelectorExpireDate, titleSubtitle
 * tvAvailableAmount, agreementCheckBox checkBoxShowOtherPairs, appBtnRepeat checkBoxShowPairsTitle,
 * appColorField d1, appColorFieldOverlay d2, appColorPrevField divider1_2,
 * appColorPrevFieldOverlay divider2, myTooltipRepeat/myTooltipRepeatFunction/myTooltipTts
 * tooltipHighPrice/tooltipLowPrice/tooltipVolume, txtInfo tvCurrentPrice,
 * txtInfoAdditionalLabelNumber tvOrderBookAmount, txtInfoAdditionalPrice tvOrderBookPrice,
 * txtInfoDetailNumber tvTitleAvailableAmount, txtInfoDetailPhone tvTitleFee, txtInfoDetailSite
 * tvTitleReceivedAmount, txtInfoItem tvTitleTotal, txtInfoLabelTracks tvTotal, volumeSlider
 * materialSeekbarAmount, feeText tvFee, feeProgress loadingFee, receivedAmountText
 * tvReceivedAmount, historyView recyclerViewSellQueue, listView recyclerViewBuyQueue, gridView
 * recyclerViewMarket, listProgress loadingOrders, loadMoreProgress progressLoadMoreOrders,
 * actionsLayout emptyLayout, appPlayerWidgetAll layoutFailed, txtInfoAdditionalReleaseDate
 * tvReload, txtInfoAdditionalGeneral tvFailedTitle, txtInfoAdditionalLabel tvNotFound,
 * constraintLayout rootConstraintLayout, scrollContainer the root scrollView and tabLayout
 * tabLayoutMarket.
 */
public abstract class MainFragmentBinding extends ViewDataBinding {
    public final AppCompatButton saveButton;
    public final AppCompatButton resetButton;
    public final AppCompatButton deleteButton;
    public final AppCompatCheckBox agreementCheckBox;
    public final TextView appBtnRepeat;
    public final View appColorField;
    public final View appColorFieldOverlay;
    public final View appColorPrevField;
    public final View appColorPrevFieldOverlay;
    public final AppCompatEditText nameInput;
    public final AppCompatEditText emailInput;
    public final LinearLayout actionsLayout;
    public final ImageView appMemMonitor;
    public final ImageView appPlayerCover;
    public final ImageView appPlayerVolumeMax;
    public final ImageView appPlayerVolumeMin;
    public final LinearLayout appPlayerWidgetAll;
    public final CircularProgressIndicator feeProgress;
    public final FrameLayout listProgress;
    public final Slider volumeSlider;
    public final CircularProgressIndicator loadMoreProgress;
    public final RecyclerView listView;
    public final RecyclerView gridView;
    public final RecyclerView historyView;
    public final ConstraintLayout constraintLayout;
    public final NestedScrollView scrollContainer;
    public final TabLayout tabLayout;
    public final ViewTooltip myTooltipRepeat;
    public final ViewTooltip myTooltipRepeatFunction;
    public final ViewTooltip myTooltipTts;
    public final TextView titleSubtitle;
    public final TextView txtInfo;
    public final TextView txtInfoAdditionalGeneral;
    public final TextView feeText;
    public final TextView txtInfoAdditionalLabel;
    public final TextView txtInfoAdditionalLabelNumber;
    public final TextView txtInfoAdditionalPrice;
    public final TextView receivedAmountText;
    public final TextView txtInfoAdditionalReleaseDate;
    public final TextView txtInfoAdditionalReleaseTime;
    public final TextView txtInfoDetailAddress;
    public final TextView txtInfoDetailNumber;
    public final TextView txtInfoDetailPhone;
    public final TextView txtInfoDetailSite;
    public final TextView txtInfoItem;
    public final TextView txtInfoLabelTracks;
    /**
     * The only field the constructor leaves unset; it stays null until assigned elsewhere, so read
     * it with a null check.
     */
    public BalanceSource mViewModel;
    /**
     * Arguments are positional; runs of same-typed parameters, such as the sixteen TextViews at
     * the end, compile in any order, so every call must follow this exact list or views land in
     * the wrong fields.
     * The parameters keep the first version's names; where a field carries another name, the
     * assignment below says which parameter it takes.
     */
    public MainFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatButton actionCopy,
            AppCompatButton actionDelete, AppCompatButton actionShare,
            AppCompatCheckBox agreementCheckBox, TextView appBtnRepeat,
            View appColorField, View appColorFieldOverlay,
            RelativeLayout appColorLayout,
            View appColorPrevField, View appColorPrevFieldOverlay,
            AppCompatEditText appEditName, AppCompatEditText appEditRole,
            LinearLayout appLayoutButtons, Guideline appLocationGuidelineLeft,
            Guideline appLocationGuidelineRight, Guideline appLocationGuidelineTop,
            ImageView appMemMonitor, ImageView appPlayerCover,
            ImageView appPlayerProgress, ImageView appPlayerScrub,
            ImageView appPlayerVolumeMax, ImageView appPlayerVolumeMin,
            LinearLayout appPlayerVolumeUpDownWidget,
            ConstraintLayout appPlayerWidget, LinearLayout appPlayerWidgetAll,
            ConstraintLayout appPlayerWidgetFunctions,
            CircularProgressIndicator appProgressMem,
            FrameLayout appProgressMemLayout, Slider appSeekBar,
            CircularProgressIndicator appTtsIntelligentProgress,
            RecyclerView article, RecyclerView categories,
            RecyclerView comment, ConstraintLayout constraintLayout,
            NestedScrollView detail, TabLayout extraTabs,
            TabItem extraTabsArticle, TabItem extraTabsComments,
            TabItem extraTabsInfo, ViewTooltip myTooltipRepeat,
            ViewTooltip myTooltipRepeatFunction, ViewTooltip myTooltipTts,
            TextView titleSubtitle, TextView txtInfo,
            TextView txtInfoAdditionalGeneral,
            TextView txtInfoAdditionalGeneralEdition,
            TextView txtInfoAdditionalLabel, TextView txtInfoAdditionalLabelNumber,
            TextView txtInfoAdditionalPrice, TextView txtInfoAdditionalPriceGeneral,
            TextView txtInfoAdditionalReleaseDate,
            TextView txtInfoAdditionalReleaseTime, TextView txtInfoDetailAddress,
            TextView txtInfoDetailNumber, TextView txtInfoDetailPhone,
            TextView txtInfoDetailSite, TextView txtInfoItem,
            TextView txtInfoLabelTracks) {
        // Java requires the superclass call before any field assignment. ViewDataBinding uses
        // _localFieldCount to size its table of observed variables, so every local field index the
        // subclass registers must stay below this count.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = actionCopy;
        this.resetButton = actionDelete;
        this.deleteButton = actionShare;
        this.agreementCheckBox = agreementCheckBox;
        this.appBtnRepeat = appBtnRepeat;
        this.appColorField = appColorField;
        this.appColorFieldOverlay = appColorFieldOverlay;
        this.appColorPrevField = appColorPrevField;
        this.appColorPrevFieldOverlay = appColorPrevFieldOverlay;
        this.nameInput = appEditName;
        this.emailInput = appEditRole;
        this.actionsLayout = appLayoutButtons;
        this.appMemMonitor = appMemMonitor;
        this.appPlayerCover = appPlayerCover;
        this.appPlayerVolumeMax = appPlayerVolumeMax;
        this.appPlayerVolumeMin = appPlayerVolumeMin;
        this.appPlayerWidgetAll = appPlayerWidgetAll;
        this.feeProgress = appProgressMem;
        this.listProgress = appProgressMemLayout;
        this.volumeSlider = appSeekBar;
        this.loadMoreProgress = appTtsIntelligentProgress;
        this.listView = article;
        this.gridView = categories;
        this.historyView = comment;
        this.constraintLayout = constraintLayout;
        this.scrollContainer = detail;
        this.tabLayout = extraTabs;
        this.myTooltipRepeat = myTooltipRepeat;
        this.myTooltipRepeatFunction = myTooltipRepeatFunction;
        this.myTooltipTts = myTooltipTts;
        this.titleSubtitle = titleSubtitle;
        this.txtInfo = txtInfo;
        this.txtInfoAdditionalGeneral = txtInfoAdditionalGeneral;
        this.feeText = txtInfoAdditionalGeneralEdition;
        this.txtInfoAdditionalLabel = txtInfoAdditionalLabel;
        this.txtInfoAdditionalLabelNumber = txtInfoAdditionalLabelNumber;
        this.txtInfoAdditionalPrice = txtInfoAdditionalPrice;
        this.receivedAmountText = txtInfoAdditionalPriceGeneral;
        this.txtInfoAdditionalReleaseDate = txtInfoAdditionalReleaseDate;
        this.txtInfoAdditionalReleaseTime = txtInfoAdditionalReleaseTime;
        this.txtInfoDetailAddress = txtInfoDetailAddress;
        this.txtInfoDetailNumber = txtInfoDetailNumber;
        this.txtInfoDetailPhone = txtInfoDetailPhone;
        this.txtInfoDetailSite = txtInfoDetailSite;
        this.txtInfoItem = txtInfoItem;
        this.txtInfoLabelTracks = txtInfoLabelTracks;
    }

    /**
     * Takes a BalanceSource, the same type as mViewModel.
     */
    public abstract void setViewModel(BalanceSource viewModel);

    /**
     * Takes a WalletViewModel, a separate type from the one passed to setViewModel.
     */
    public abstract void setUiState(WalletViewModel uiState);

}
