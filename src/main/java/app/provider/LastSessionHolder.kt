/*
 * Persists the end time of the last session as an ExpiryPolicy preference under one key,
 * defaulting to zero milliseconds.
 */
package app.provider

import app.prefs.ExpiryPolicy
import app.prefs.PreferenceStore
import java.util.concurrent.TimeUnit

class LastSessionHolder(metrixStorage: PreferenceStore) {
    internal var lastSessionEndTime by metrixStorage.ObjectPreference(
        "last_session_end_time",
        ExpiryPolicy(0, TimeUnit.MILLISECONDS),
        ExpiryPolicy::class.java
    )
}
