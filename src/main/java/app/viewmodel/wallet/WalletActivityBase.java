/*
 * Base for WalletActivity: it registers a context-available listener and injects the activity once
 * through WalletActivityComponent.
 */
package app.viewmodel.wallet;

import market.neel.app.ui.wallet.WalletActivity;

import app.injection.BaseActivity;

public abstract class WalletActivityBase extends BaseActivity {

	public WalletActivityBase() {
		super();
		addOnContextAvailableListener(new ActivityInjectListener(this));
	}

	public boolean injected8 = false;

	@Override
	public void injectIfNecessary() {
		// The injected8 flag stops repeated callbacks from injecting twice, and the cast requires
		// this to be a WalletActivity.
		if (!injected8) {
			injected8 = true;
			WalletActivity injectable = (WalletActivity) this;
			((WalletActivityComponent)generatedComponent()).injectWalletActivity(injectable);
		}
	}
}
