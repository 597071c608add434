/*
 * Declares one method, inject, which receives a TransactionDetailFragment instance.
 */
package app.injection2;

import market.neel.app.ui.wallet.fragment.TransactionDetailFragment;

public interface TransactionDetailInjector {
    void inject(TransactionDetailFragment fragment);
}
