package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bitvale.valueprogress.ValueProgress;

/**
 * Plain holder for the views of a list row. Unlike the other bindings it does not extend
 * ViewDataBinding and schedules no rebinds.
 * It also holds the views of the list dialogs. variant records which layout built it:
 * 0 set_base_token_dialog and 1 user_notification_dialog (title, list and action button),
 * 2 market_open_order_item and 3 market_order_history_item (an order row). Fields that the
 * building layout lacks stay null.
 */
public final class ListItemBinding {
  // Layout variant index this binding was created with.
  public final int variant;

  @NonNull
  public final ConstraintLayout rootLayout;

  /** List dialogs only. */
  public AppCompatButton actionButton;

  /** List dialogs only. */
  public RecyclerView recyclerView;

  /** List dialogs only. */
  public TextView titleText;

  /** Open-order rows only. */
  public AppCompatButton btnCancelOrder;

  /** Order rows: the filled share of the order. */
  public ValueProgress progressStatus;

  /** Order rows. */
  public TextView tvAmount;

  /** Order rows. */
  public TextView tvExpireDate;

  /** Order rows. */
  public TextView tvOrderPair;

  /**
   * Order rows: the order type (R.id.tvOrderType) of an open order, the state (R.id.tvOrderState)
   * of a history entry.
   */
  public TextView tvTypeOrState;

  /**
   * Order rows: the price (R.id.tvPrice) of an open order, the order type (R.id.tvOrderType) of a
   * history entry.
   */
  public TextView tvPriceOrType;

  /** History rows only: the price (R.id.tvPrice). */
  public TextView tvPrice;

  /** Order rows. */
  public TextView tvTitleAmount;

  /** Order rows. */
  public TextView tvTitleExpireDate;

  /** Order rows. */
  public TextView tvTitlePrice;

  public ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText, int variant) {
    this.variant = variant;
    // Both paths assign the same four views, so the variant value changes only what ends up stored
    // in variant.
    if (variant != 1) {
      this.rootLayout = rootView;
      this.actionButton = actionButton;
      this.recyclerView = recyclerView;
      this.titleText = titleText;
      return;
    }
    this.rootLayout = rootView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  /**
   * Open-order row (market_open_order_item, variant 2); views in id order.
   */
  public ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCancelOrder,
      @NonNull ValueProgress progressStatus, @NonNull TextView tvAmount,
      @NonNull TextView tvExpireDate, @NonNull TextView tvOrderPair, @NonNull TextView tvOrderType,
      @NonNull TextView tvPrice, @NonNull TextView tvTitleAmount,
      @NonNull TextView tvTitleExpireDate, @NonNull TextView tvTitlePrice) {
    this.variant = 2;
    this.rootLayout = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.progressStatus = progressStatus;
    this.tvAmount = tvAmount;
    this.tvExpireDate = tvExpireDate;
    this.tvOrderPair = tvOrderPair;
    this.tvTypeOrState = tvOrderType;
    this.tvPriceOrType = tvPrice;
    this.tvTitleAmount = tvTitleAmount;
    this.tvTitleExpireDate = tvTitleExpireDate;
    this.tvTitlePrice = tvTitlePrice;
  }

  /**
   * Order-history row (market_order_history_item, variant 3); views in id order.
   */
  public ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ValueProgress progressStatus,
      @NonNull TextView tvAmount, @NonNull TextView tvExpireDate, @NonNull TextView tvOrderPair,
      @NonNull TextView tvOrderState, @NonNull TextView tvOrderType, @NonNull TextView tvPrice,
      @NonNull TextView tvTitleAmount, @NonNull TextView tvTitleExpireDate,
      @NonNull TextView tvTitlePrice) {
    this.variant = 3;
    this.rootLayout = rootView;
    this.progressStatus = progressStatus;
    this.tvAmount = tvAmount;
    this.tvExpireDate = tvExpireDate;
    this.tvOrderPair = tvOrderPair;
    this.tvTypeOrState = tvOrderState;
    this.tvPriceOrType = tvOrderType;
    this.tvPrice = tvPrice;
    this.tvTitleAmount = tvTitleAmount;
    this.tvTitleExpireDate = tvTitleExpireDate;
    this.tvTitlePrice = tvTitlePrice;
  }

}
