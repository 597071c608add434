/*
 * Feeds paged history results into the history fragment's four lists: kind 0 is trades, 1
 * deposits, 2 withdrawals, and any other value internal transfers. Each branch acts only when the
 * fragment's listType matches its own list, so a page that arrives after the user has switched
 * lists is dropped. On a match, it hides the spinners, shows the list, clears isLoading, records
 * whether the last page is reached, and appends the data. HistoryScrollListener reads isLoading
 * and isRefreshing to decide whether to request more, and HistoryErrorListener resets the same
 * flags on failure.
 */
package app.injection2;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import app.wallet.DepositAdapter;
import adapter.TransferAdapter;
import adapter.WithdrawalAdapter;
import app.dto.response.PageResponse;
import market.neel.app.ui.wallet.fragment.HistoryFragment;

public final class HistoryDataObserver implements Observer {
    public final HistoryFragment fragment;
    public final int kind;

    public HistoryDataObserver(HistoryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                HistoryFragment fragment = this.fragment;
                PageResponse pageResponse = (PageResponse) value;
                // On a mismatch, the spinners and isLoading stay as they were; only the observer
                // for the shown list resets them.
                if (fragment.listType == HistoryFragment.ListType.LIST_TYPE_TRADES) {
                    fragment.binding.progressBar.setVisibility(View.GONE);
                    if (fragment.binding.recyclerViewHistory.getVisibility() != View.VISIBLE) {
                        fragment.binding.recyclerViewHistory.setVisibility(View.VISIBLE);
                    }

                    // Cleared before appending, so the next bottom-of-list scroll may request
                    // another page.
                    fragment.isLoading = false;
                    fragment.binding.loadMoreProgress.setVisibility(View.GONE);
                    // True once the current page number reaches the page count. For example, page
                    // 3 of 3 gives true and stops further loading, while page 2 of 5 gives false.
                    fragment.isRefreshing = fragment.page >= pageResponse.getPageCount();
                    // Trades go through the adapter's own addItems; the other three lists append
                    // and notify here directly.
                    fragment.tradesAdapter.addItems(pageResponse.getData());
                }
                break;
            }
            case 1: {
                HistoryFragment fragment = this.fragment;
                PageResponse pageResponse = (PageResponse) value;
                if (fragment.listType == HistoryFragment.ListType.LIST_TYPE_DEPOSITS) {
                    fragment.binding.progressBar.setVisibility(View.GONE);
                    if (fragment.binding.recyclerViewHistory.getVisibility() != View.VISIBLE) {
                        fragment.binding.recyclerViewHistory.setVisibility(View.VISIBLE);
                    }

                    fragment.isLoading = false;
                    fragment.binding.loadMoreProgress.setVisibility(View.GONE);
                    fragment.isRefreshing = fragment.page >= pageResponse.getPageCount();
                    DepositAdapter depositsAdapter = fragment.depositsAdapter;
                    // Null data skips the append, yet the spinners and flags above have already
                    // been reset.
                    List list = pageResponse.getData();
                    // append the new page and notify the inserted range
                    if (list != null) {
                        // The old size marks the start of the inserted range: with 20 rows and a
                        // 10-row page, the call is notifyItemRangeInserted(20, 10).
                        int size = depositsAdapter.items.size();
                        depositsAdapter.items.addAll(list);
                        int count = list.size();
                        depositsAdapter.notifyItemRangeInserted(size, count);
                    }
                }
                break;
            }
            case 2: {
                HistoryFragment fragment = this.fragment;
                PageResponse pageResponse = (PageResponse) value;
                if (fragment.listType == HistoryFragment.ListType.LIST_TYPE_WITHDRAWALS) {
                    fragment.binding.progressBar.setVisibility(View.GONE);
                    if (fragment.binding.recyclerViewHistory.getVisibility() != View.VISIBLE) {
                        fragment.binding.recyclerViewHistory.setVisibility(View.VISIBLE);
                    }

                    fragment.isLoading = false;
                    fragment.binding.loadMoreProgress.setVisibility(View.GONE);
                    fragment.isRefreshing = fragment.page >= pageResponse.getPageCount();
                    WithdrawalAdapter withdrawalsAdapter = fragment.withdrawalsAdapter;
                    List list = pageResponse.getData();
                    // Same append as the deposits branch; null data adds nothing.
                    if (list != null) {
                        int size = withdrawalsAdapter.items.size();
                        withdrawalsAdapter.items.addAll(list);
                        int count = list.size();
                        withdrawalsAdapter.notifyItemRangeInserted(size, count);
                    }
                }
                break;
            }
            default: {
                HistoryFragment fragment = this.fragment;
                PageResponse pageResponse = (PageResponse) value;
                // Handles every kind other than 0, 1 and 2, and acts only while the
                // internal-transfers list is shown.
                if (fragment.listType == HistoryFragment.ListType.LIST_TYPE_INTERNAL_TRANSFERS) {
                    fragment.binding.progressBar.setVisibility(View.GONE);
                    if (fragment.binding.recyclerViewHistory.getVisibility() != View.VISIBLE) {
                        fragment.binding.recyclerViewHistory.setVisibility(View.VISIBLE);
                    }

                    fragment.isLoading = false;
                    fragment.binding.loadMoreProgress.setVisibility(View.GONE);
                    fragment.isRefreshing = fragment.page >= pageResponse.getPageCount();
                    TransferAdapter transfersAdapter = fragment.transfersAdapter;
                    List list = pageResponse.getData();
                    if (list != null) {
                        int size = transfersAdapter.items.size();
                        transfersAdapter.items.addAll(list);
                        int count = list.size();
                        transfersAdapter.notifyItemRangeInserted(size, count);
                    }
                }
            }
        }

    }
}
