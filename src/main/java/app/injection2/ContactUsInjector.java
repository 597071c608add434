/*
 * Declares one method, inject, which receives a ContactUsFragment instance.
 */
package app.injection2;

import market.neel.app.ui.wallet.fragment.ContactUsFragment;

public interface ContactUsInjector {
    void inject(ContactUsFragment fragment);
}
