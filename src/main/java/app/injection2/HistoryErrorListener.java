/*
 * Reports history loading errors in one of two ways, chosen by kind. Kind 0 swaps the whole screen
 * to a failure layout with a reload action. Any other kind shows an alert and rolls back a failed
 * load-more request.
 */
package app.injection2;

import android.view.View;

import app.api.StringCallback;
import app.auth.listeners.ActionClickListener;
import market.neel.app.ui.wallet.fragment.HistoryFragment;
import app.util.AppUtils;

public final class HistoryErrorListener implements StringCallback {
    public final int kind;
    public final HistoryFragment fragment;

    public HistoryErrorListener(HistoryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    @Override
    public final void onResult(final String error) {
        switch (kind) {
            case 0: {
                HistoryFragment fragment = this.fragment;
                fragment.binding.recyclerViewHistory.setVisibility(View.GONE);
                fragment.binding.emptyLayout.setVisibility(View.GONE);
                fragment.binding.progressBar.setVisibility(View.GONE);
                fragment.binding.layoutFailed.setVisibility(View.VISIBLE);
                // The reload tap is wired afresh on each error, handing the fragment to
                // ActionClickListener.
                fragment.binding.tvReload.setOnClickListener(new ActionClickListener(fragment));
                break;
            }
            default: {
                HistoryFragment fragment = this.fragment;
                AppUtils.showAlertDefault(fragment.requireActivity(), error, true);
                fragment.isLoading = false;
                fragment.binding.loadMoreProgress.setVisibility(View.GONE);
                // Undoes the page advance made by HistoryScrollListener: a failed page 3 returns
                // to 2, and the next bottom scroll asks for 3 again.
                --fragment.page;
            }
        }
    }
}
