/*
 * Exposes the history screen's tab bar, list, two loading spinners and its failed and empty states
 * as fields, and inflates fragment_history through data binding. HistoryBinding supplies the views
 * to the constructor by position.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import market.neel.app.R;

public abstract class BaseHistoryBinding extends ViewDataBinding {

    public static final int NONE = 0;

    /**
     * A plain View, so only View methods are available on it without a cast.
     */
    public final View divider;

    public final LinearLayout emptyLayout;

    public final LinearLayout layoutFailed;

    /**
     * The first-page spinner (R.id.progressLoadItems).
     */
    public final CircularProgressIndicator progressBar;

    /**
     * The next-page spinner (R.id.progressLoadMoreItems).
     */
    public final CircularProgressIndicator loadMoreProgress;

    public final androidx.recyclerview.widget.RecyclerView recyclerViewHistory;

    public final TabLayout tabLayoutHistory;

    public final TextView tvFailedTitle;

    /**
     * HistoryBinding fills this from R.id.tvNotFound, and passes R.id.imgNotFound as imgEmpty.
     */
    public final TextView tvEmpty;

    public final TextView tvReload;

    /**
     * imgFailed, imgEmpty and the four TabItems are accepted but not stored, so no field refers to
     * them.
     */
    public BaseHistoryBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final View divider, final LinearLayout emptyLayout, final ImageView imgFailed, final ImageView imgEmpty, final LinearLayout layoutFailed, final CircularProgressIndicator progressLoadItems, final CircularProgressIndicator progressLoadMoreItems, final androidx.recyclerview.widget.RecyclerView recyclerViewHistory, final TabItem tabHistoryDeposit, final TabItem tabHistoryInternalTransfer, final TabItem tabHistoryTrade, final TabItem tabHistoryWithdrawal, final TabLayout tabLayoutHistory, final TextView tvFailedTitle, final TextView tvEmpty, final TextView tvReload) {
        // The count sizes the observer slots; HistoryBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.emptyLayout = emptyLayout;
        this.layoutFailed = layoutFailed;
        this.progressBar = progressLoadItems;
        this.loadMoreProgress = progressLoadMoreItems;
        this.recyclerViewHistory = recyclerViewHistory;
        this.tabLayoutHistory = tabLayoutHistory;
        this.tvFailedTitle = tvFailedTitle;
        this.tvEmpty = tvEmpty;
        this.tvReload = tvReload;
    }

    /**
     * Inflates fragment_history through DataBindingUtil, which hands back the HistoryBinding.
     */
    public static BaseHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The generic return of DataBindingUtil.inflate lets the layout's binding come back as
        // this base type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_history, parent, attachToParent);
    }
}
