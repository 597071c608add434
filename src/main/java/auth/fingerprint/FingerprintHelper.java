/*
 * Wraps the platform FingerprintManager so that callers on any API level can query enrollment and
 * hardware and start an authentication. Below API 23 every query returns false and authenticate
 * does nothing, and the same holds whenever getFingerprintManager yields null. authenticate ties
 * an optional CancellationHandle to a platform CancellationSignal, turns a CryptoHolder into a
 * CryptoObject, and reports results through a FingerprintCallbackAdapter that wraps the caller's
 * AuthCallback.
 */
package auth.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

import cancel.CancellationHandle;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

@Deprecated
public class FingerprintHelper {

    public final Context context;

    public FingerprintHelper(Context context) {
        this.context = context;
    }



    /**
     * Returns false both when nothing is enrolled and when the API or manager is unavailable, so
     * it cannot tell missing hardware apart on its own; isHardwareDetected covers that case.
     */
    public boolean hasEnrolledFingerprints() {

        boolean hasFingerprints = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = getFingerprintManager(context);
            if (fingerprintManager != null) {
                hasFingerprints = fingerprintManager.hasEnrolledFingerprints();
            }
        }

        return hasFingerprints;
    }

    public boolean isHardwareDetected() {

        boolean isDetected = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = getFingerprintManager(context);
            if (fingerprintManager != null) {
                isDetected = fingerprintManager.isHardwareDetected();
            }
        }

        return isDetected;
    }


    /**
     * flags and handler go to the platform unchanged. A null cancel means no handle can stop the
     * authentication, and a null crypto starts it without a crypto object.
     */
    public void authenticate(CryptoHolder crypto,
    @SuppressWarnings("SameParameterValue") int flags,
    CancellationHandle
    cancel,
    AuthCallback callback,
    Handler handler){

        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
            FingerprintManager fingerprintManager = getFingerprintManager(context);
            if(fingerprintManager != null){
                CancellationSignal cancellationSignal = null;
                if (cancel != null) {
                    // Lazily create the platform signal, cancelling it at once if already requested
                    Object signalObject;
                    // The handle stays locked while its signal is checked and created, so two
                    // concurrent callers cannot each create one; the first signal stored is reused
                    // for as long as it remains set.
                    synchronized (cancel) {
                        if (cancel.signalObject == null) {
                            CancellationSignal newSignal = new CancellationSignal();
                            cancel.signalObject = newSignal;
                            if (cancel.isCanceled) {
                                newSignal.cancel();
                            }
                        }
                        signalObject = cancel.signalObject;
                    }
                    cancellationSignal = (CancellationSignal) signalObject;
                }
                FingerprintManager.CryptoObject cryptoObject = null;
                // Same cipher, then signature, then MAC preference that FingerprintCallbackAdapter
                // uses when unwrapping the result.
                if (crypto != null) {
                    if (crypto.cipher != null) {
                        cryptoObject = new FingerprintManager.CryptoObject(crypto.cipher);
                    } else if (crypto.signature != null) {
                        cryptoObject = new FingerprintManager.CryptoObject(crypto.signature);
                    } else if (crypto.mac != null) {
                        cryptoObject = new FingerprintManager.CryptoObject(crypto.mac);
                    }
                }
                fingerprintManager.authenticate(cryptoObject,cancellationSignal,flags,new FingerprintCallbackAdapter(callback),handler);
            }
        }
    }
    /**
     * Holds at most one of a Signature, Cipher or Mac: each constructor sets its own field and
     * nulls the other two. Passing null leaves all three null, which authenticate treats the same
     * as no crypto.
     */
    public static class CryptoHolder {
        @SuppressWarnings("unused")
        public final Signature signature;
        public final Cipher cipher;
        @SuppressWarnings("unused")
        public final Mac mac;

        public CryptoHolder(Signature signature) {
            mac = null;
            cipher = null;
            this.signature = signature;
        }

        public CryptoHolder(Cipher cipher) {
            mac = null;
            signature = null;
            this.cipher = cipher;
        }

        public CryptoHolder(Mac mac) {
            cipher = null;
            signature = null;
            this.mac = mac;
        }

    }

    /**
     * Has no members. FingerprintCallbackAdapter casts it to androidx.biometric.a_2, so the
     * callback passed to authenticate must also be one for results to be delivered.
     */
    public abstract static class AuthCallback {
    }

    /**
     * On API 23 the service is fetched without a feature check. From API 24 it is fetched only
     * when the device declares android.hardware.fingerprint, and below API 23 the result is null.
     */
    public static FingerprintManager getFingerprintManager(Context context) {

        FingerprintManager fingerprintManager = null;

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            fingerprintManager =
                    context.getSystemService(FingerprintManager.class);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (context.getPackageManager().hasSystemFeature("android.hardware.fingerprint")) {
                fingerprintManager =
                        context.getSystemService(FingerprintManager.class);
            }
        }

        return fingerprintManager;
    }

}
