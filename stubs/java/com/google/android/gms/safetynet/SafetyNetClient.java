/* Stand-in for Google's SafetyNet reCAPTCHA service, which is not rebuilt here: a plain client with
 * only the members this app calls. */
package com.google.android.gms.safetynet;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Asks for a captcha. There is no person-facing challenge here: every request passes with a fresh
 * token, which the server stand-in accepts; a missing site key fails as the service does.
 */
public class SafetyNetClient {

    SafetyNetClient(Context context) {
    }

    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("No site key"));
        }
        return Tasks.forResult(new SafetyNetApi.RecaptchaTokenResponse(UUID.randomUUID().toString()));
    }
}
