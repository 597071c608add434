package app.wallet.inject;

import market.neel.app.ui.wallet.fragment.auth.EnterEmailFragment;

/**
 * The object from generatedComponent() is cast to this to inject EnterEmailFragment.
 */
public interface EnterEmailFragmentEntryPoint {
  void inject(EnterEmailFragment enterEmailFragment);
}
