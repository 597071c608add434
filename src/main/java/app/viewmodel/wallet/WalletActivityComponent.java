package app.viewmodel.wallet;

import market.neel.app.ui.wallet.WalletActivity;

/**
 * The result of generatedComponent() is cast to this type to inject a WalletActivity.
 */
public interface WalletActivityComponent {

	void injectWalletActivity(WalletActivity walletActivity);
}
