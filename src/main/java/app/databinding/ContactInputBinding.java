/*
 * Abstract base for the contact_edit binding: it keeps the views that outside code works with as
 * final public fields, and it holds the selectedType value that the concrete subclass binds. The
 * static inflate method is the entry point; DataBindingUtil builds the subclass, whose constructor
 * passes the views it looked up to this one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import market.neel.app.R;

public abstract class ContactInputBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  /**
   * Read by each binding pass; assign it through setSelectedType, because writing the field
   * directly marks nothing dirty and schedules no pass.
   */
  @Nullable
  public String selectedType;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final ImageView emailIndicator;

  @NonNull
  public final ImageView mobileIndicator;

  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final ConstraintLayout mobileContainer;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView emailSubtitle;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView mobileSubtitle;

  public ContactInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, ImageView emailIndicator, ImageView mobileIndicator,
      ImageView imgEmail, ImageView imgInfo1, ImageView imgMobile,
      RelativeLayout layoutInfo1, ConstraintLayout emailContainer, ConstraintLayout mobileContainer,
      TextView emailText, TextView emailSubtitle, TextView infoText, TextView mobileText,
      TextView titleText, TextView mobileSubtitle) {
    // The subclass passes 0 as the local field count, so no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.emailIndicator = emailIndicator;
    this.mobileIndicator = mobileIndicator;
    this.emailContainer = emailContainer;
    this.mobileContainer = mobileContainer;
    this.emailText = emailText;
    this.emailSubtitle = emailSubtitle;
    this.infoText = infoText;
    this.mobileText = mobileText;
    this.titleText = titleText;
    this.mobileSubtitle = mobileSubtitle;
  }

  public abstract void setSelectedType(@Nullable String selectedType);

  /**
   * Inflates contact_edit through DataBindingUtil, which hands back the ContactEditBinding.
   */
  public static ContactInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
    // With attachToParent true, the new root is added to parent. With false, parent may be null,
    // and then it supplies no layout params.
    return DataBindingUtil.inflate(inflater, R.layout.contact_edit, parent, attachToParent);
  }
}
