/* Stand-in for Google's SafetyNet reCAPTCHA service, which is not rebuilt here: a plain client with
 * only the members this app calls. */
package com.google.android.gms.safetynet;

import android.content.Context;

import com.google.android.gms.common.api.Api;

/**
 * Entry point of the captcha service.
 */
public final class SafetyNet {

    /** The service's API key; this stand-in needs none. */
    public static final Api<Api.ApiOptions.NoOptions> API = null;

    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient(context);
    }
}
