package app.wallet.inject;

import market.neel.app.ui.wallet.fragment.auth.IdentificationVerifiedFragment;

/**
 * The object from generatedComponent() is cast to this to inject IdentificationVerifiedFragment.
 */
public interface IdentificationVerifiedFragmentEntryPoint {
  void inject(IdentificationVerifiedFragment identificationVerifiedFragment);
}
