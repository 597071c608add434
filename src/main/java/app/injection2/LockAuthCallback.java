package app.injection2;

import androidx.biometric.BiometricPrompt;
import androidx.navigation.fragment.NavHostFragment;

import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.LockFragment;

public class LockAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final LockFragment fragment;
    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        LockFragment f = this.fragment;
        int i = f.lockType;
        // Mode 1 resets the activity's back button before the nav controller call, and mode 2
        // hands off to clearPasswordAndExit. Any other mode ignores success.
        if (i == 1) {
            ((WalletActivity) f.requireActivity()).initBackButton();
            NavHostFragment.findNavController(this.fragment).navigateUp();
        } else if (i == 2) {
            LockFragment.clearPasswordAndExit(f);
        }
    }
    /**
     * Errors and failed attempts are ignored, so only a success changes anything here.
     */
    @Override
    public void onAuthenticationError(int i, CharSequence charSequence) {
    }
    @Override
    public void onAuthenticationFailed() {
    }
    public LockAuthCallback(LockFragment f) {
        this.fragment = f;
    }
}
