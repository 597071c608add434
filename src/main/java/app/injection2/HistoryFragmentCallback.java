/*
 * Declares one method taking a HistoryFragment; implementers decide what it does.
 */
package app.injection2;

import market.neel.app.ui.wallet.fragment.HistoryFragment;

public interface HistoryFragmentCallback {
    void showHistory(HistoryFragment fragment);
}
