package app.wallet.inject;

import market.neel.app.ui.wallet.fragment.auth.ProfileFragment;

/**
 * The object from generatedComponent() is cast to this to inject ProfileFragment.
 */
public interface ProfileFragmentEntryPoint {
  void inject(ProfileFragment profileFragment);
}
