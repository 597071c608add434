/*
 * Forwards Android activity lifecycle callbacks to an AppLifecycleListener. The simple class name
 * of a paused activity is pushed into its activityStarts relay, and the name of a resumed one into
 * activityNames. A newly created activity is handed to handleLaunchIntent, which publishes the
 * intent data of an ACTION_VIEW launch on the deeplinks relay. Each forwarding callback catches
 * every Throwable, so a failure is logged and reported rather than thrown out of the lifecycle
 * callback. The started, stopped, destroyed and save-state callbacks do nothing.
 */
package app.provider

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.metrix.core.GlobalHolder
import app.rx.callbacks.AppLog
import ir.metrix.utils.MetrixUnhandledException

internal class ActivityLifecycleListener(private val appLifecycleListener: AppLifecycleListener) : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
        try {
            AppLog.debug("Session", "Activity ${activity.javaClass.simpleName} was paused.")
            // The paused activity's name goes into activityStarts, not activityNames; only
            // onActivityResumed feeds activityNames, which is the relay the listener filters
            // against its activity stack.
            appLifecycleListener.activityStarts.accept(
                    activity.javaClass.simpleName
            )
        } catch (e: Throwable) {
            AppLog.error("Unhandled error occurred in Metrix Main Thread", MetrixUnhandledException(e))
            // The safe-call chain skips reporting when GlobalHolder.component is null, so in that
            // case the error is only logged.
            GlobalHolder.component?.crashReporter()?.report(e, "Unhandled error occurred in Metrix Main Thread")
        }
    }

    override fun onActivityResumed(activity: Activity) {
        try {
            AppLog.debug("Session", "Activity ${activity.javaClass.simpleName} was resumed.")
            appLifecycleListener.activityNames.accept(
                activity.javaClass.simpleName
            )
        } catch (e: Throwable) {
            AppLog.error("Unhandled error occurred in Metrix Main Thread", MetrixUnhandledException(e))
            GlobalHolder.component?.crashReporter()?.report(e, "Unhandled error occurred in Metrix Main Thread")
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        try {
            AppLog.debug("Session", "Activity ${activity.javaClass.simpleName} was created.")
            appLifecycleListener.handleLaunchIntent(activity)
        } catch (e: Throwable) {
            AppLog.error("Unhandled error occurred in Metrix Main Thread", MetrixUnhandledException(e))
            GlobalHolder.component?.crashReporter()?.report(e, "Unhandled error occurred in Metrix Main Thread")
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

}
