/*
 * Adds the server time elapsed since the latest session activity's start to that activity's
 * duration, then persists the whole session flow.
 */
package app.provider

import java.util.concurrent.Callable

internal class SessionDurationUpdater(
    val session: SessionTracker
) : Callable<Unit> {

    override fun call() = with(session) {
        this.sessionFlow.last().duration +=
            timeProvider.currentServerTime().millis - this.sessionFlow.last().startTime.millis

        sessionFlow.save()
    }
}
