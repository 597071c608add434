package app.wallet.inject;

import market.neel.app.ui.wallet.fragment.auth.EmailVerifyFragment;

/**
 * The object from generatedComponent() is cast to this to inject EmailVerifyFragment.
 */
public interface EmailVerifyFragmentEntryPoint {
  void inject(EmailVerifyFragment emailVerifyFragment);
}
