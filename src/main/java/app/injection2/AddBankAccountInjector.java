/*
 * Declares one method, inject, which receives an AddBankAccountFragment instance.
 */
package app.injection2;

import market.neel.app.ui.wallet.fragment.AddBankAccountFragment;

public interface AddBankAccountInjector {
    void inject(AddBankAccountFragment fragment);
}
