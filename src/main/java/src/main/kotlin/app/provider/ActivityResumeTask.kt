/*
 * Runs one of three session actions chosen by kind. Kind 0 logs the last activity after a resume.
 * Kind 1 marks the session active and emits true on the first-session signal. Any other kind
 * starts a new session.
 */
package app.provider

import app.prefs.RandomIds
import app.rx.callbacks.AppLog

class ActivityResumeTask private constructor(
    val kind: Int,
    val target: Any) : la.a_2 {

    /**
     * Kind 2 falls to the else branch of run, which casts target to SessionTracker.
     */
    constructor(target: SessionTracker) : this(2, target)

    constructor(target: ActivityStartMapper<*>, kind: Int) : this(kind, target)

    override fun run() {
        when (kind) {
            0 -> {
                val session = (target as ActivityStartMapper<*>).session
                AppLog.logger.i("Session", "SessionFlow was updated due to activity resume",
                    "Session Id" to session.sessionIdProvider.sessionId,
                    "Session Number" to session.sessionIdProvider.sessionNumber,
                    "Last Activity" to session.sessionFlow.last())
            }

            // An activity has resumed
            1 -> {
                SessionFlags.active = true
                (target as ActivityStartMapper<*>).session.firstSessionSignal.accept(true)
            }

            else -> {
                // Start a new session
                val session = target as SessionTracker
                // The new session begins with no recorded activities or lifecycle records.
                session.sessionFlow.clear()
                session.sessionIdProvider.apply {
                    sessionId = RandomIds.generate(16)
                    // Each new session gets a fresh 16-character id and the next number, e.g. 3
                    // becomes 4.
                    sessionNumber++
                }
                session.appLifecycleListener.records.clear()
                session.lastSessionHolder.apply {
                    // The previous session's end is derived from the pause time stored by
                    // ActivityDurationTask, not from the current time.
                    lastSessionEndTime = session.timeProvider.calculateExpiry(session.activityPauseTime)
                }
            }
        }
    }
}
