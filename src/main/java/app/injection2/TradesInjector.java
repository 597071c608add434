package app.injection2;

import market.neel.app.ui.wallet.fragment.TradesFragment;

/**
 * HiltTradesFragment casts its generatedComponent() result to this type, so that object must implement it.
 */
public interface TradesInjector {
    void inject(TradesFragment fragment);
}
