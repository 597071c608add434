/*
 * Handles a session-end event, choosing the action by kind. Kind 0 logs the ended session's id,
 * number and flow. Kind 1 schedules a one-time SessionEndDetectorTask to run after
 * sessionEndThreshold milliseconds. Any other kind cancels that scheduled work.
 */
package app.provider

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import app.rx.callbacks.AppLog
import ir.metrix.session.SessionEndDetectorTask
import java.util.concurrent.TimeUnit

class SessionEndHandler<T>(val session: SessionTracker, val kind: Int) :
    la.b_2<T> {

    override fun d(value: T) {
        when (kind) {
            0 -> AppLog.logger.i("Session", "User session ended",
                "Id" to session.sessionIdProvider.sessionId,
                "Session Number" to session.sessionIdProvider.sessionNumber,
                "Flow" to session.sessionFlow)
            1 -> {
                val request = OneTimeWorkRequest.Builder(SessionEndDetectorTask::class.java)
                    .addTag("metrix_session_end_detector")
                    .addTag("metrix")
                    .addTag("SessionNumber: ${session.sessionIdProvider.sessionNumber}")
                    .setInitialDelay(session.metrixConfig.get().sessionEndThreshold.get(), TimeUnit.MILLISECONDS)
                    .build()

                // A single unique work name with REPLACE keeps at most one pending detector. Each
                // call restarts the delay, e.g. with a 30000 ms threshold, a new call at 20 s
                // moves the run to 50 s.
                WorkManagerImpl.getInstance(session.context)
                    .beginUniqueWork("metrix_session_end_detector",
                        ExistingWorkPolicy.REPLACE, request).enqueue()
            }
            else -> WorkManagerImpl.getInstance(session.context)
                .cancelUniqueWork("metrix_session_end_detector")
        }
    }
}
