/*
 * Turns an activity name into chained work, choosing the path by kind. Kind 0 combines the
 * lifecycle flow with an ActivityCommand, then chains resume logging, an error fallback and
 * ActivityResumeTask kind 1. Any other kind checks sessionFlow against the name first, then chains
 * ActivityDurationTask kinds 0 and 1 in the same way. In both paths, apply returns the result of
 * j().
 */
package app.provider

import app.messaging.ErrorFallback
import app.session.ActivityCommand
import ir.metrix.session.SessionException

class ActivityStartMapper<T>(val session: SessionTracker, val kind: Int) : la.e_2<T, Any?> {
    override fun apply(activity: T): Any? = when (kind) {
        0 -> {
            // The input is cast to String, so T must be String at run time.
            val name = activity as String
            val lifecycle = session.metrixLifecycle.lifecycleFlow()
            val addActivity = qa.b_2(ActivityCommand(session, name))
            val completable = qa.a_2(lifecycle, addActivity)
                .f(ActivityResumeTask(this, 0))
                .g(ErrorFallback(this))
            qa.c_2(completable, ActivityResumeTask(this, 1)).j()
        }

        else -> {
            // Update session flow with the activity duration.
            val name = activity as String
            val lifecycle = session.metrixLifecycle.lifecycleFlow()
            // A SessionException is chosen when sessionFlow is empty or its last name differs,
            // e.g. last "Main" against name "Settings". Otherwise a SessionDurationUpdater is
            // chosen.
            val updateFlow = when {
                session.sessionFlow.isEmpty() -> qa.b_2(
                    SessionException("SessionFlow is empty", "Activity Name" to name))
                session.sessionFlow.last().name != name -> qa.b_2(
                    SessionException("Wrong value as last seen activity in sessionFlow",
                        "Expected Last Seen Activity" to name,
                        "Last Activity In Session" to session.sessionFlow.last().name))
                else -> qa.b_2(SessionDurationUpdater(session))
            }
            val completable = qa.a_2(lifecycle, updateFlow)
                .f(ActivityDurationTask(this, 0))
                .g(ErrorFallback(this, null))
            qa.c_2(completable, ActivityDurationTask(this, 1)).j()
        }
    }
}
