/*
 * Callback for setting a new password, given its SetNewPasswordFragment.
 */
package app.auth.listeners;

import market.neel.app.ui.auth.fragment.SetNewPasswordFragment;

public interface SetNewPasswordListener {
	void onSetPassword(SetNewPasswordFragment fragment);
}
