/*
 * Runs one of two actions chosen by kind. Kind 0 logs the duration just recorded for the last
 * sessionFlow activity. Any other kind marks the session inactive, stores the pause time and emits
 * false on the first-session signal.
 */
package app.provider

import app.metrix.core.currentTime
import app.rx.callbacks.AppLog

class ActivityDurationTask(val mapper: ActivityStartMapper<*>, val kind: Int) : la.a_2 {
    override fun run() {
        when (kind) {
            0 -> AppLog.logger.logDetailed("Session", "Activity duration was updated " +
                    "in the sessionFlow",
                "Session Id" to mapper.session.sessionIdProvider.sessionId,
                "Session Number" to mapper.session.sessionIdProvider.sessionNumber,
                "Activity" to mapper.session.sessionFlow.last().name,
                "Duration" to mapper.session.sessionFlow.last().duration)
            else -> {
                SessionFlags.active = false
                // The pause time saved here is what ActivityResumeTask later turns into
                // lastSessionEndTime when a new session starts.
                mapper.session.activityPauseTime = currentTime()

                mapper.session.firstSessionSignal.accept(false)
            }
        }
    }
}
