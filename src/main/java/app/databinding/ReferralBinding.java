/*
 * Abstract base for a binding that keeps seventeen of the views it receives as final public fields
 * and holds the ReferralInfo value the concrete subclass binds. ReferralFragmentBinding looks the
 * views up and passes them here by position. It also implements setInfo, which stores the value
 * and schedules the pass that copies its texts into primaryText, secondaryText, tertiaryText and
 * detailText.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;


import app.model.ReferralInfo;

public abstract class ReferralBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  /**
   * Read by each pass of ReferralFragmentBinding. Assign it through setInfo, because a direct
   * write neither marks the binding dirty nor schedules a rebind. A null value clears the four
   * bound texts.
   */
  @Nullable
  public ReferralInfo info;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatButton shareButton;

  @NonNull
  public final ImageView copyReferralImage;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final ImageView reloadIcon;

  @NonNull
  public final TextView subsetsTitle;

  @NonNull
  public final TextView transactionsTitle;

  @NonNull
  public final TextView referralCodeTitle;

  @NonNull
  public final TextView incomeTitle;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView statisticsText;

  @NonNull
  public final TextView detailText;

  /**
   * Parameters are matched by position. reloadIcon is an ImageView placed between TextViews, so a
   * wrong index in the subclass's casts fails at run time or wires the wrong view.
   */
  public ReferralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, AppCompatButton shareButton, CardView cardHeader,
      MaterialCardView cardHeaderBackground, ImageView copyReferralImage, ImageView imgInfo1,
      ImageView imgInfo2, ImageView launchImage, ImageView qrCodeImage, RelativeLayout infoLayout1,
      RelativeLayout infoLayout2, ConstraintLayout referralCodeLayout, TextView infoText1,
      TextView infoText2, TextView primaryText, TextView secondaryText, TextView tertiaryText,
      ImageView reloadIcon, TextView subsetsTitle, TextView transactionsTitle,
      TextView referralCodeTitle, TextView incomeTitle, TextView toolbarTitle,
      TextView statisticsText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.copyReferralImage = copyReferralImage;
    this.qrCodeImage = qrCodeImage;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.reloadIcon = reloadIcon;
    this.subsetsTitle = subsetsTitle;
    this.transactionsTitle = transactionsTitle;
    this.referralCodeTitle = referralCodeTitle;
    this.incomeTitle = incomeTitle;
    this.toolbarTitle = toolbarTitle;
    this.statisticsText = statisticsText;
    this.detailText = detailText;
  }

  /**
   * Implementations store the value and schedule a binding pass.
   */
  public abstract void setInfo(@Nullable ReferralInfo info);
}
