package app.core

import app.metrix.core.MetrixSchedulers
import io.reactivex.rxjava3.core.Scheduler

/**
 * The analytics module's schedulers, under the name its storage uses.
 */
object AppSchedulers {

    /** The module's one computation thread. */
    val computation: Scheduler get() = MetrixSchedulers.computation
}
