package app.wallet.inject;

import market.neel.app.ui.wallet.fragment.auth.IdentificationVerifyFragment;

/**
 * The object from generatedComponent() is cast to this to inject IdentificationVerifyFragment.
 */
public interface IdentificationVerifyFragmentEntryPoint {
  void inject(IdentificationVerifyFragment identificationVerifyFragment);
}
