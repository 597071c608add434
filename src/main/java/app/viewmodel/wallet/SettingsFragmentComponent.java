/*
 * Injection entry point that fills in a SettingsFragment's dependencies.
 */
package app.viewmodel.wallet;

import market.neel.app.ui.wallet.SettingsFragment;

public interface SettingsFragmentComponent {

	void injectSettingsFragment(SettingsFragment SettingsFragment);
}
