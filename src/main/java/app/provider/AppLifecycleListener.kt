package app.provider

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.metrix.core.MetrixSchedulers
import app.metrix.core.subscribeObservableQuietly
import app.rx.callbacks.AppLog
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * This class is responsible for listening to lifecycle of the application.
 * It provides insight for the Session.
 */
internal class AppLifecycleListener() {

    /**
     * Receives the names of resumed activities.
     */
    internal val activityNames = BehaviorRelay.create<String>()

    /**
     * Receives the data of deeplinks that launched an activity.
     */
    internal val deeplinks = BehaviorRelay.create<Uri>()

    /**
     * Receives the names of paused activities.
     */
    internal val activityStarts = BehaviorRelay.create<String>()

    /**
     * Stack of activity names; a name equal to its last entry is ignored.
     */
    internal var activityStack: List<String> = ArrayList()

    /**
     * The filter drops a resumed name equal to the stack's last entry. For example, with the stack
     * [A, B], resuming B again is dropped but resuming A passes.
     */
    init {

        // Subscribe to the Android lifecycle callback subject.
        subscribeObservableQuietly(
            activityNames
            .observeOn(MetrixSchedulers.computation)
            .filter i@{ activity ->

                if ((activityStack.isNotEmpty() && activityStack.last() == activity)) {
                    return@i false
                } else {
                    return@i true
                }
            }
            .subscribe({ }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
    }

    /**
     * Parses the intent and extract relative data.
     * Notifies the [deeplinks] with a deeplink data.
     */
    internal fun handleLaunchIntent(activity: Activity) {
        val intent = activity.intent
        // Only ACTION_VIEW launches count as deeplinks. A null data URI is logged and nothing is
        // emitted.
        intent.action?.let { action ->
            if (action == Intent.ACTION_VIEW) {
                AppLog.info("Session", "activity launched by a deeplink", "action" to action, "data" to "${activity.intent.data}")
                activity.intent.data?.let {
                    deeplinks.accept(it)
                } ?: AppLog.info("Session", "deeplink intent data was null")
                // Returning here skips the "launched normally" log, even when the data was null.
                return
            }
        }
        AppLog.info("Session", "activity launched normally")
    }
}
