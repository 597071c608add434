/*
 * Callback for verifying a recovery code, given its RecoverPasswordVerifyFragment.
 */
package app.auth.listeners;

import market.neel.app.ui.auth.fragment.RecoverPasswordVerifyFragment;

public interface RecoverPasswordVerifyListener {
	void onVerify(RecoverPasswordVerifyFragment fragment);
}
