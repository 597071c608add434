/*
 * Adapts the platform FingerprintManager callback to the FingerprintHelper.AuthCallback it wraps.
 * Every method casts that callback to androidx.biometric.a_2, so any other AuthCallback fails with
 * ClassCastException. Errors, failures and help text are passed on, and a success is repackaged
 * with its crypto object converted into BiometricPrompt.c_2.
 */
package auth.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import androidx.biometric.BiometricPrompt;
import androidx.biometric.q_2;
import androidx.lifecycle.r_2;

public class FingerprintCallbackAdapter extends FingerprintManager.AuthenticationCallback {

    public final FingerprintHelper.AuthCallback callback;

    public FingerprintCallbackAdapter(FingerprintHelper.AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        ((androidx.biometric.a_2) callback).a.c.a(errMsgId, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        ((androidx.biometric.a_2) callback).a.c.b();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Nothing happens when listener.a.get() returns null; otherwise biometricPrompt.s is
        // created on first use, and helpString is then passed to q_2.o.
        q_2.b_2 listener = (q_2.b_2) ((androidx.biometric.a_2) callback).a.c;
        if (listener.a.get() != null) {
            q_2 biometricPrompt = listener.a.get();
            if (biometricPrompt.s == null) {
                biometricPrompt.s = new r_2<>();
            }
            q_2.o(biometricPrompt.s, helpString);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

        BiometricPrompt.b_2 authResult;
        FingerprintHelper.CryptoHolder crypto;
        FingerprintManager.CryptoObject cryptoObject = result.getCryptoObject();

        // The crypto object is unwrapped in a fixed preference order, cipher then signature then
        // MAC, and rebuilt in the same order below. A result with no crypto object, or one holding
        // none of the three, leaves promptCrypto null.
        if (cryptoObject != null) {
            if (cryptoObject.getCipher() != null) {
                crypto = new FingerprintHelper.CryptoHolder(cryptoObject.getCipher());
            } else if (cryptoObject.getSignature() != null) {
                crypto = new FingerprintHelper.CryptoHolder(cryptoObject.getSignature());
            } else if (cryptoObject.getMac() != null) {
                crypto = new FingerprintHelper.CryptoHolder(cryptoObject.getMac());
            } else {
                crypto = null;
            }
        } else {
            crypto = null;
        }

        BiometricPrompt.c_2  promptCrypto = null;

        if (crypto != null) {
            if (crypto.cipher != null) {
                promptCrypto = new BiometricPrompt.c_2 (crypto.cipher);
            } else if (crypto.signature != null) {
                promptCrypto = new BiometricPrompt.c_2 (crypto.signature);
            } else if (crypto.mac != null) {
                promptCrypto = new BiometricPrompt.c_2 (crypto.mac);
            }
        }

        authResult = new BiometricPrompt.b_2(
                promptCrypto,
                2
        );
        ((androidx.biometric.a_2) callback).a.c.c(authResult);
    }
}
