/*
 * Binds a layout with a ScrollView root to one ReferralInfo variable. Four TextViews carry
 * expressions and are found by their binding tags at indices 1 to 4; twenty-one more are found by
 * id and only handed to ReferralBinding. setInfo or setVariable stores the value, sets bit 1 and
 * schedules a pass. executeBindings swaps out the flags under the lock. When bit 1 or the
 * full-rebind bit 2 is set, it copies the four strings from info into their views, or clears them
 * when info is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import market.neel.app.R;

import app.model.ReferralInfo;

public class ReferralFragmentBinding extends ReferralBinding {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

  /**
   * Bit 1 means info changed; bit 2 means bind everything. The constructor replaces -1 with 2.
   */
  public long dirtyFlags = -1L;

  static {
    VIEW_INDICES.put(R.id.cardHeaderBackground, 5);
    VIEW_INDICES.put(R.id.back, 6);
    VIEW_INDICES.put(R.id.tvToolbarTitle, 7);
    VIEW_INDICES.put(R.id.cardHeader, 8);
    VIEW_INDICES.put(R.id.imgLogoBlur, 9);
    VIEW_INDICES.put(R.id.tvUserStatistics, 10);
    VIEW_INDICES.put(R.id.tvTitleNumberOfTransactions, 11);
    VIEW_INDICES.put(R.id.tvTitleYourTotalIncome, 12);
    VIEW_INDICES.put(R.id.tvTitleNumberOfSubsets, 13);
    VIEW_INDICES.put(R.id.tvReload, 14);
    VIEW_INDICES.put(R.id.tvTitleReferralCode, 15);
    VIEW_INDICES.put(R.id.imgReferralQrCode, 16);
    VIEW_INDICES.put(R.id.layoutReferralCode, 17);
    VIEW_INDICES.put(R.id.imgCopyReferralCode, 18);
    VIEW_INDICES.put(R.id.layoutInfo1, 19);
    VIEW_INDICES.put(R.id.imgInfo1, 20);
    VIEW_INDICES.put(R.id.tvInfo1, 21);
    VIEW_INDICES.put(R.id.layoutInfo2, 22);
    VIEW_INDICES.put(R.id.imgInfo2, 23);
    VIEW_INDICES.put(R.id.tvInfo2, 24);
    VIEW_INDICES.put(R.id.btnShare, 25);
  }

  public ReferralFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 slots: the root, four tagged views and twenty-one id-mapped ones.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, VIEW_INDICES));
  }

  private ReferralFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are matched by position. The bound texts come from index 1 (primaryText), 3
    // (secondaryText), 4 (tertiaryText) and 2 (detailText, the last argument).
    super(bindingComponent, root, 0,
            (ImageView) bindings[6],
            (AppCompatButton) bindings[25],
            (CardView) bindings[8],
            (MaterialCardView) bindings[5],
            (ImageView) bindings[18],
            (ImageView) bindings[20],
            (ImageView) bindings[23],
            (ImageView) bindings[9],
            (ImageView) bindings[16],
            (RelativeLayout) bindings[19],
            (RelativeLayout) bindings[22],
            (ConstraintLayout) bindings[17],
            (TextView) bindings[21],
            (TextView) bindings[24],
            (TextView) bindings[1],
            (TextView) bindings[3],
            (TextView) bindings[4],
            (ImageView) bindings[14],
            (TextView) bindings[13],
            (TextView) bindings[11],
            (TextView) bindings[15],
            (TextView) bindings[12],
            (TextView) bindings[7],
            (TextView) bindings[10],
            (TextView) bindings[2]);
    ((ScrollView) bindings[0]).setTag(null);
    // Clears the lookup tags of the four bound views once they are located.
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
    this.detailText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      // Clearing inside the lock lets a setInfo made during the pass set its bit anew and schedule
      // another pass.
      dirtyFlags = 0L;
    }
    ReferralInfo info = this.info;
    String primaryText = null;
    long infoChanged = flags & 3L;
    String detailText;
    String secondaryText;
    String tertiaryText;
    // A null info with a dirty bit sends null to all four views, so stale texts are cleared.
    if (infoChanged != 0L && info != null) {
      tertiaryText = info.tertiaryText;
      primaryText = info.primaryText;
      detailText = info.detailText;
      secondaryText = info.secondaryText;
    } else {
      tertiaryText = null;
      detailText = null;
      secondaryText = null;
    }
    // Also runs on the first pass, because the constructor's bit 2 falls inside the 3 mask, so all
    // four views are set before any setInfo call.
    if (infoChanged != 0L) {
      TextViewBindingAdapter.setText(this.primaryText, primaryText);
      TextViewBindingAdapter.setText(this.secondaryText, secondaryText);
      TextViewBindingAdapter.setText(this.tertiaryText, tertiaryText);
      TextViewBindingAdapter.setText(this.detailText, detailText);
    }
  }

  @Override
  public void invalidateAll() {
    // Marks the first-bind state again, so the next pass rebinds every view.
    synchronized (this) {
      // Bit 2 alone is inside the 3 mask, so the next pass rewrites all four texts from info.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 5 is the id of the info variable, the one setInfo passes to notifyPropertyChanged.
    if (variableId == 5) {
      setInfo((ReferralInfo) variable);
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void setInfo(@Nullable ReferralInfo info) {
    // Stored before the bit is set, so the pass that sees the bit reads this value.
    this.info = info;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so no change triggers a rebind.
    return false;
  }
}
