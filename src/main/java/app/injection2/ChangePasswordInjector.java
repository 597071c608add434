/*
 * Declares one method, inject, which receives a ChangePasswordFragment instance.
 */
package app.injection2;

import market.neel.app.ui.wallet.fragment.ChangePasswordFragment;

public interface ChangePasswordInjector {
    void inject(ChangePasswordFragment fragment);
}
