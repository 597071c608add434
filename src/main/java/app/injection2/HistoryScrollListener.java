/*
 * Drives paged loading for the history list, and hides or shows the wallet bottom bar with the
 * scroll direction.
 */
package app.injection2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.HistoryFragment;

public class HistoryScrollListener extends RecyclerView.OnScrollListener {
    public final HistoryFragment fragment;

    public HistoryScrollListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // load the next page once the list is scrolled to the bottom and has stopped
        if (!recyclerView.canScrollVertically(1) && i == 0) {
            HistoryFragment historyFragment = this.fragment;
            // isRefreshing is true once the last page has loaded, and isLoading is true while a
            // request is out, so either one blocks a duplicate request.
            if (!historyFragment.isRefreshing && !historyFragment.isLoading) {
                // isLoading is set and page advanced before loadPage. HistoryDataObserver clears
                // the flag on success; HistoryErrorListener clears it and steps the page back on
                // failure.
                historyFragment.isLoading = true;
                historyFragment.page++;
                historyFragment.binding.loadMoreProgress.setVisibility(View.VISIBLE);
                historyFragment.loadPage(historyFragment.pageCallback);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // i2 is the vertical scroll delta. Moves between -2 and 2 change nothing, so small jitters
        // leave the bar as it is.
        if (i2 > 2) {
            ((WalletActivity) this.fragment.requireActivity()).hideBottomAppBar();
        } else if (i2 < -2) {
            ((WalletActivity) this.fragment.requireActivity()).showBottomAppBar();
        }
    }
}
