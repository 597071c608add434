package app.viewmodel.wallet;

import android.content.Context;

import contextaware.ContextListener;

public class ActivityInjectListener implements ContextListener {

	public final WalletActivityBase activity;

	public ActivityInjectListener(WalletActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void onContextAvailable(Context context) {
		// Injection waits until a Context is available, and injectIfNecessary guards against
		// repeats.
		activity.injectIfNecessary();
	}
}
