/*
 * Gathers the collaborators of session tracking and owns the persisted session flow, a list of
 * SessionActivity entries kept in the storage's list cache under one key. addNewActivity appends
 * an entry whose two time fields come from the server time manager and whose last field starts at
 * zero. SessionDurationUpdater later grows the last entry's duration and saves the list. The
 * tracker also exposes a persisted first-session flag that defaults to true and a stored activity
 * pause time that defaults to zero milliseconds.
 */
package app.provider

import android.content.Context
import app.messaging.ApiClient
import app.messaging.EventRecord
import app.metrix.core.ConfigManager
import app.metrix.core.LifecycleState
import app.metrix.core.ServerTimeManager
import app.prefs.ExpiryPolicy
import app.prefs.PersistedList
import app.prefs.PreferenceStore
import app.rx.callbacks.AppLog
import ir.metrix.session.SessionActivity
import java.util.concurrent.TimeUnit

internal class SessionTracker(
    internal val timeProvider: ServerTimeManager,
    internal val eventCourier: EventRecord,
    internal val metrixConfig: ConfigManager,
    internal val metrixLifecycle: LifecycleState,
    internal val appLifecycleListener: AppLifecycleListener,
    internal val sessionIdProvider: SessionIdProvider,
    postOffice: ApiClient,
    val context: Context,
    internal val lastSessionHolder: LastSessionHolder,
    metrixStorage: PreferenceStore
) {

    /**
     * This flow tracks all the session activities.
     * The stored list is shared through the storage's list cache.
     */
    @Suppress("UNCHECKED_CAST")
    internal val sessionFlow: PersistedList<SessionActivity> =
        if (metrixStorage.storedLists.containsKey("user_session_flow")) {
            // Reusing the cached instance means that every tracker built on the same storage reads
            // and writes one list object rather than separate copies.
            metrixStorage.storedLists["user_session_flow"] as PersistedList<SessionActivity>
        } else {
            app.prefs.PersistentList("user_session_flow", SessionActivity::class.java).also {
                // Registering the new list in the cache lets later lookups under this key find the
                // same instance.
                metrixStorage.storedLists["user_session_flow"] = it
            }
        }

    /**
     *  Determines if this session is the first session of the user.
     */
    internal val firstSession by metrixStorage.booleanPref("is_first_session", true)

    internal val firstSessionSignal = p9.b_2<Boolean>()

    internal val activityPauseTime by metrixStorage.ObjectPreference(
        "activity_pause_time",
        ExpiryPolicy(0, TimeUnit.MILLISECONDS),
        ExpiryPolicy::class.java
    )


    /**
     * Adds a new activity to the current session.
     */
    internal fun addNewActivity(id: String) {
        // currentServerTime is called twice, so the two time fields come from separate reads
        // rather than one shared value.
        sessionFlow.add(
            SessionActivity(id, timeProvider.currentServerTime(), timeProvider.currentServerTime(), 0L)
        )
        AppLog.debug("Session", "Added a new activity to session", "Session" to sessionFlow)
    }
}
