/*
 * Provides two NamedScheduler-wrapped schedulers. computation runs tasks one at a time on a single
 * thread, in submission order, while io uses two threads.
 */
package app.metrix.core

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors

object MetrixSchedulers {
    val computation: Scheduler = NamedScheduler(
        "computation thread", Schedulers.from(
            Executors.newSingleThreadExecutor()))
    val io: Scheduler = NamedScheduler(
        "io thread", Schedulers.from(
            Executors.newFixedThreadPool(2)))
}
