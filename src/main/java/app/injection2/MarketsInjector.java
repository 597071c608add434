package app.injection2;

import market.neel.app.ui.wallet.fragment.MarketsFragment;

/**
 * Declares one method, inject, which receives a MarketsFragment instance.
 */
public interface MarketsInjector {
    void inject(MarketsFragment fragment);
}
