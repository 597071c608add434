package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder for the views of a list row. Unlike the other bindings it does not extend
 * ViewDataBinding and schedules no rebinds.
 */
public final class ListItemBinding {
  // Layout variant index this binding was created with.
  public final int variant;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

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

}
