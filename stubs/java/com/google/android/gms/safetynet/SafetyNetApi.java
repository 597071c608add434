/* Stand-in for Google's SafetyNet reCAPTCHA service, which is not rebuilt here: a plain client with
 * only the members this app calls. */
package com.google.android.gms.safetynet;

/**
 * The service's answers.
 */
public interface SafetyNetApi {

    /**
     * A passed captcha: the token the app sends on to its server.
     */
    class RecaptchaTokenResponse {

        private final String tokenResult;

        public RecaptchaTokenResponse(String tokenResult) {
            this.tokenResult = tokenResult;
        }

        public String getTokenResult() {
            return tokenResult;
        }
    }
}
