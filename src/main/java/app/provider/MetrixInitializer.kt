package app.provider

import android.app.Application

/**
 * Starts the analytics module's session tracking with the app: the module's activity lifecycle
 * listener follows every activity and hands the created, resumed and paused ones to the
 * module's [AppLifecycleListener].
 */
object MetrixInitializer {

    /** The one listener of the process, from the module's own factory. */
    internal val appLifecycleListener =
        LazyInstanceFactory.InstanceHolder.INSTANCE.get() as AppLifecycleListener

    /** Registers the module's lifecycle listener on the application. */
    @JvmStatic
    fun start(application: Application) {
        application.registerActivityLifecycleCallbacks(ActivityLifecycleListener(appLifecycleListener))
    }
}
