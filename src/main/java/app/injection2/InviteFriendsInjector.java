/*
 * Single-method contract: implementations receive an InviteFriendsFragment through inject.
 */
package app.injection2;

import market.neel.app.ui.wallet.fragment.InviteFriendsFragment;

public interface InviteFriendsInjector {
    void inject(InviteFriendsFragment fragment);
}
