package app.wallet.inject;

import market.neel.app.ui.wallet.fragment.auth.EmailVerifiedFragment;

/**
 * The object from generatedComponent() is cast to this to inject EmailVerifiedFragment.
 */
public interface EmailVerifiedFragmentEntryPoint {
  void inject(EmailVerifiedFragment emailVerifiedFragment);
}
