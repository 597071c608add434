/*
 * Handles a failed TradesFragment request in one of two ways, chosen by kind. Kind 0 swaps the
 * list for an error layout. Any other value reports the message and rolls back the paging state
 * set by the next-page trigger in TradesFragmentListener.onScrollChange.
 */
package app.injection2;

import android.view.View;

import app.api.StringCallback;
import market.neel.app.ui.wallet.fragment.TradesFragment;
import app.util.AppUtils;

public final class TradesErrorListener implements StringCallback {
    public final int kind;
    public final TradesFragment fragment;


    public TradesErrorListener(TradesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }


    @Override
    public final void onResult(String str) {

        switch (this.kind){
            case 0:
                // Loading failed: show the error layout with a retry action
                TradesFragment fragment = this.fragment;
                // str is not used on this path.
                fragment.binding.gridView.setVisibility(View.GONE);
                fragment.binding.actionsLayout.setVisibility(View.GONE);
                fragment.binding.listProgress.setVisibility(View.GONE);
                fragment.binding.appPlayerWidgetAll.setVisibility(View.VISIBLE);
                fragment.binding.txtInfoAdditionalReleaseDate.setOnClickListener(new TradesClickListener(fragment, 3));
                break;
            default:
                // Next page failed: report it and step the page counter back
                TradesFragment tradesFragment1 = this.fragment;
                String errorMessage = str;
                int startPage1 = TradesFragment.START_PAGE;
                AppUtils.showAlertDefault(tradesFragment1.requireActivity(), errorMessage, true);
                // Clearing reloadPending lets the next bottom scroll start a load again.
                tradesFragment1.reloadPending = false;
                tradesFragment1.binding.loadMoreProgress.setVisibility(View.GONE);
                // Undoes the page++ made before fetching. For example, a failed page 3 sets page
                // back to 2, so the next trigger increments it to 3 again.
                tradesFragment1.page--;
                break;
        }

    }
}
