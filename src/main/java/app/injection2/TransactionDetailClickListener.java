/*
 * Calls the transaction detail fragment's copyReference when a bound view is clicked, whatever
 * kind the listener was built with: 0, 1 and every other value run the same call.
 */
package app.injection2;

import android.view.View;

import market.neel.app.ui.wallet.fragment.TransactionDetailFragment;

public final class TransactionDetailClickListener implements View.OnClickListener {
    public final TransactionDetailFragment fragment;
    public final int kind;

    /**
     * kind only selects a switch branch, and all three branches match, so any int gives the same
     * click result.
     */
    public TransactionDetailClickListener(TransactionDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Runs on each click with no guard, so repeated taps call copyReference each time.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                TransactionDetailFragment fragment = this.fragment;
                int rootId = TransactionDetailFragment.TRANSACTION_DETAIL_ROOT_ID;
                fragment.copyReference();
                break;
            }
            case 1: {
                TransactionDetailFragment fragment = this.fragment;
                int rootId = TransactionDetailFragment.TRANSACTION_DETAIL_ROOT_ID;
                fragment.copyReference();
                break;
            }
            default: {
                TransactionDetailFragment fragment = this.fragment;
                int rootId = TransactionDetailFragment.TRANSACTION_DETAIL_ROOT_ID;
                fragment.copyReference();
                break;
            }
        }
    }
}
