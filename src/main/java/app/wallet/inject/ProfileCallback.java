/*
 * Declares a single hook that is handed a ready profile screen.
 */
package app.wallet.inject;

import market.neel.app.ui.wallet.fragment.auth.ProfileFragment;

public interface ProfileCallback {
    void onProfileReady(ProfileFragment fragment);
}
