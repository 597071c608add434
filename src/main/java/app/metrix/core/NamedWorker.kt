/*
 * Wraps a worker so each scheduled task catches its own Throwable, logs it, and reports it through
 * GlobalHolder.reporter when set. Disposal state comes straight from the wrapped worker.
 */
package app.metrix.core

import app.rx.callbacks.AppLog
import ir.metrix.utils.MetrixUnhandledException
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class NamedWorker(val name: String, val worker: Scheduler.Worker) : Scheduler.Worker() {
    /**
     * RxJava's schedule(Runnable) without a delay calls this with zero delay, so those tasks are
     * wrapped too.
     */
    override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
        return this.worker.schedule(
            Runnable {
                try {
                    run.run()
                } catch (e: Throwable) {
                    AppLog.wtf("Unhandled error occurred in Metrix " + name, MetrixUnhandledException(e))
                    val metrix = GlobalHolder.reporter
                    metrix?.errorReporter()?.report(e, "Unhandled error occurred in Metrix " + name)
                }
            },
            delay,
            unit
        )
    }

    override fun dispose() {
        this.worker.dispose()
    }

    override fun isDisposed(): Boolean {
        return this.worker.isDisposed
    }
}
