/*
 * Gives the balance layout's views to callers as public final fields. BalanceBinding supplies them
 * through the constructor in a fixed positional order, and most of them are kept. A few are stored
 * under names other than their view ids: appbar as appBar, imgApple as visibilityIcon, total as
 * balanceText and tvTotalBaseToken as baseTokenText. The observer slot count goes straight to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.eyalbira.loadingdots.LoadingDots;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Abstract; executeBindings(), onFieldChange() and the dirty-flag handling are supplied by
 * BalanceBinding.
 */
public abstract class BaseBalanceBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBar;

    public final androidx.appcompat.widget.AppCompatButton btnCompleteIdentificationVerification;

    /**
     * Holds the view with id cardView, which is a ConstraintLayout rather than a CardView.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout cardView;

    public final androidx.appcompat.widget.AppCompatCheckBox checkboxHideZeroBalance;

    /**
     * Filled from R.id.coins_recyclerView.
     */
    public final androidx.recyclerview.widget.RecyclerView coinsRecyclerView;

    public final LoadingDots dotsTotal;

    public final ExpansionLayout expansionLayout;

    /**
     * A different view from visibilityIcon: this one is R.id.imgAmountVisibility, passed from
     * index 14.
     */
    public final ImageView imgAmountVisibility;

    /**
     * The eye that shows or hides the amounts (R.id.imgApple).
     */
    public final ImageView visibilityIcon;

    public final ImageView imgBackground;

    public final ImageView imgDoge;

    public final ImageView imgExpansionArrow;

    public final ImageView imgReload;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutFailed;

    public final RelativeLayout layoutHeader;

    /**
     * BalanceBinding sets this to GONE whenever WalletViewModel.isVerified returns true for
     * identificationState, and to VISIBLE otherwise.
     */
    public final RelativeLayout layoutDetails;

    /**
     * Shown only while WalletViewModel.loadingLiveData holds true; a null value hides it.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;

    /**
     * The spinner beside the total (R.id.loadingAssets), shown while the assets load.
     */
    public final CircularProgressIndicator loadingAssets;

    /**
     * Shares one visibility value with loadingMoreIndicator; in BalanceBinding both follow
     * LoadingState.loading.
     */
    public final CircularProgressIndicator loadingIndicator;

    public final CircularProgressIndicator loadingMoreIndicator;

    public final LottieAnimationView lottieLoading;

    public final SwipeRefreshLayout swiperefresh;

    /**
     * The total balance (R.id.total).
     */
    public final TextView balanceText;

    public final TextView tvDailyScore;

    /**
     * Receives LoadingState.dailyScore, or null when scoresLiveData holds no value.
     */
    public final TextView tvDailyScoreValue;

    public final TextView tvFailedTitle;

    public final TextView tvHideZeroBalance;

    public final TextView tvInfo;

    public final TextView tvMonthlyScore;

    /**
     * Receives LoadingState.monthlyScore under the same rule as tvDailyScoreValue.
     */
    public final TextView tvMonthlyScoreValue;

    public final TextView tvReload;

    /**
     * Typed as ImageView although its id is tvReloadScores; BalanceBinding passes the view at
     * index 30.
     */
    public final ImageView tvReloadScores;

    public final TextView tvTitle;

    /**
     * The base token shown after the total (R.id.tvTotalBaseToken).
     */
    public final TextView baseTokenText;

    public final TextView tvTournamentSubTitle;

    public final TextView tvTournamentTitle;

    /**
     * collapsingToolbar, imgFailed, imgInfo, imgWhiteLogo and innerCard are accepted but never
     * stored, so they are reachable only through the root view.
     * Many neighbouring parameters share a type (ImageView, TextView, CircularProgressIndicator).
     * A swapped argument still compiles but wires the wrong view to a field.
     */
    public BaseBalanceBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final com.google.android.material.appbar.AppBarLayout appbar, final androidx.appcompat.widget.AppCompatButton btnCompleteIdentificationVerification, final androidx.constraintlayout.widget.ConstraintLayout cardView, final androidx.appcompat.widget.AppCompatCheckBox checkboxHideZeroBalance, final androidx.recyclerview.widget.RecyclerView coinsRecyclerView, final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, final LoadingDots dotsTotal, final ExpansionLayout expansionLayout, final ImageView imgAmountVisibility, final ImageView imgApple, final ImageView imgBackground, final ImageView imgDoge, final ImageView imgExpansionArrow, final ImageView imgFailed, final ImageView imgInfo, final ImageView imgReload, final ImageView imgWhiteLogo, final CardView innerCard, final androidx.constraintlayout.widget.ConstraintLayout layoutFailed, final RelativeLayout layoutHeader, final RelativeLayout layoutDetails, final androidx.constraintlayout.widget.ConstraintLayout layoutContent, final CircularProgressIndicator loadingAssets, final CircularProgressIndicator loadingIndicator, final CircularProgressIndicator loadingMoreIndicator, final LottieAnimationView lottieLoading, final SwipeRefreshLayout swiperefresh, final TextView total, final TextView tvDailyScore, final TextView tvDailyScoreValue, final TextView tvFailedTitle, final TextView tvHideZeroBalance, final TextView tvInfo, final TextView tvMonthlyScore, final TextView tvMonthlyScoreValue, final TextView tvReload, final ImageView tvReloadScores, final TextView tvTitle, final TextView tvTotalBaseToken, final TextView tvTournamentSubTitle, final TextView tvTournamentTitle) {
        // The count sizes the observer slots; BalanceBinding passes 3, one for each observed
        // LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter is named appbar, but the field is appBar.
        this.appBar = appbar;
        this.btnCompleteIdentificationVerification = btnCompleteIdentificationVerification;
        this.cardView = cardView;
        this.checkboxHideZeroBalance = checkboxHideZeroBalance;
        this.coinsRecyclerView = coinsRecyclerView;
        this.dotsTotal = dotsTotal;
        this.expansionLayout = expansionLayout;
        this.imgAmountVisibility = imgAmountVisibility;
        this.visibilityIcon = imgApple;
        this.imgBackground = imgBackground;
        this.imgDoge = imgDoge;
        this.imgExpansionArrow = imgExpansionArrow;
        this.imgReload = imgReload;
        this.layoutFailed = layoutFailed;
        this.layoutHeader = layoutHeader;
        this.layoutDetails = layoutDetails;
        this.layoutContent = layoutContent;
        this.loadingAssets = loadingAssets;
        this.loadingIndicator = loadingIndicator;
        this.loadingMoreIndicator = loadingMoreIndicator;
        this.lottieLoading = lottieLoading;
        this.swiperefresh = swiperefresh;
        this.balanceText = total;
        this.tvDailyScore = tvDailyScore;
        this.tvDailyScoreValue = tvDailyScoreValue;
        this.tvFailedTitle = tvFailedTitle;
        this.tvHideZeroBalance = tvHideZeroBalance;
        this.tvInfo = tvInfo;
        this.tvMonthlyScore = tvMonthlyScore;
        this.tvMonthlyScoreValue = tvMonthlyScoreValue;
        this.tvReload = tvReload;
        this.tvReloadScores = tvReloadScores;
        this.tvTitle = tvTitle;
        this.baseTokenText = tvTotalBaseToken;
        this.tvTournamentSubTitle = tvTournamentSubTitle;
        this.tvTournamentTitle = tvTournamentTitle;
    }
}
