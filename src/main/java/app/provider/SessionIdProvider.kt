/*
 * Holds a persisted session counter that starts at zero, and a session id kept as an expiring
 * option whose default comes from RandomIds.generate(16).
 */
package app.provider

import app.metrix.core.LegacyDatabaseHolder
import app.prefs.PreferenceStore
import app.prefs.RandomIds

class SessionIdProvider(
    internal val legacySupport: LegacyDatabaseHolder,
    metrixStorage: PreferenceStore,
) {
    internal var sessionNumber by metrixStorage.IntPreference("user_session_number", 0)

    internal val sessionId by metrixStorage.ExpireOption("user_session_id", RandomIds.generate(16))
}
