/*
 * Forwards the activity's context-available callback to WalletActivityBase.injectIfNecessary, so
 * injection runs as soon as a Context exists.
 */
package app.viewmodel.wallet;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ActivityInjectListener implements OnContextAvailableListener {

	public final WalletActivityBase activity;

	public ActivityInjectListener(WalletActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void onContextAvailable(Context context) {
		activity.injectIfNecessary();
	}
}
