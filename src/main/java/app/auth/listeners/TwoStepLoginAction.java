package app.auth.listeners;

import market.neel.app.ui.auth.fragment.TwoStepLoginDialog;

/**
 * Receives the TwoStepLoginDialog to inject; the fragment component implements it.
 */
public interface TwoStepLoginAction {
	void apply(TwoStepLoginDialog dialog);
}
