package app.auth.listeners;

import market.neel.app.ui.auth.fragment.SignUpFragment;

/**
 * Receives the SignUpFragment to inject; the fragment component implements it.
 */
public interface SignUpAction {
	void apply(SignUpFragment fragment);
}
