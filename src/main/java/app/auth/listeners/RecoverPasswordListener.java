/*
 * Callback for a password recovery action, given its RecoverPasswordFragment.
 */
package app.auth.listeners;

import market.neel.app.ui.auth.fragment.RecoverPasswordFragment;

public interface RecoverPasswordListener {
	void onRecover(RecoverPasswordFragment fragment);
}
