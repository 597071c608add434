package app.auth.listeners;

import market.neel.app.ui.auth.fragment.LoginFragment;

/**
 * Receives the LoginFragment to inject; the fragment component implements it.
 */
public interface LoginFragmentInjector {
	void injectLoginFragment(LoginFragment loginFragment);
}
