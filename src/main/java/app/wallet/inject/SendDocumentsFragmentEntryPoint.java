package app.wallet.inject;

import market.neel.app.ui.wallet.fragment.auth.SendDocumentsFragment;

/**
 * The object from generatedComponent() is cast to this to inject SendDocumentsFragment.
 */
public interface SendDocumentsFragmentEntryPoint {
  void inject(SendDocumentsFragment sendDocumentsFragment);
}
