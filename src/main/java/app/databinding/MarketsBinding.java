/*
 * Abstract base whose final fields expose a divider view, a circular progress indicator, a
 * RecyclerView and a TabLayout to outside code. MarketsFragmentBinding looks those views up and
 * passes them in by position.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class MarketsBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  @NonNull
  public final View dividerView;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final RecyclerView marketsList;

  @NonNull
  public final TabLayout marketsTabs;

  public MarketsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, CircularProgressIndicator loadingIndicator, RecyclerView marketsList,
      TabLayout marketsTabs, TabItem tabMarketsAll, TabItem tabMarketsIRT, TabItem tabMarketsUSDT) {
    // The local field count comes from the subclass; MarketsFragmentBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.loadingIndicator = loadingIndicator;
    this.marketsList = marketsList;
    this.marketsTabs = marketsTabs;
  }
}
