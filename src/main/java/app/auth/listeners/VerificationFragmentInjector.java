package app.auth.listeners;

import market.neel.app.ui.auth.fragment.VerificationFragment;

/**
 * Receives the VerificationFragment to inject; the fragment component implements it.
 */
public interface VerificationFragmentInjector {
	void injectVerificationFragment(VerificationFragment verificationFragment);
}
