/*
 * Wraps another scheduler so any Throwable from a task is caught and logged through AppLog.wtf as
 * a MetrixUnhandledException. It is also passed to GlobalHolder.reporter's error reporter when one
 * is set. The name appears only in those messages. Workers are wrapped in NamedWorker, and
 * super.scheduleDirect runs the task on a worker from createWorker.
 */
package app.metrix.core

import app.rx.callbacks.AppLog
import ir.metrix.utils.MetrixUnhandledException
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class NamedScheduler(val threadName: String, val delegate: Scheduler) : Scheduler() {
    override fun createWorker(): Scheduler.Worker {
        return NamedWorker(threadName, delegate.createWorker())
    }

    override fun scheduleDirect(run: Runnable): Disposable {
        val name = this.threadName
        return super.scheduleDirect(Runnable {
            try {
                run.run()
            } catch (e: Throwable) {
                // The error is swallowed here, so it does not reach RxJava's global error handler.
                AppLog.wtf(
                    "Unhandled error occurred in Metrix " + name, MetrixUnhandledException(e))
                val metrix = GlobalHolder.reporter
                metrix?.errorReporter()?.report(e, "Unhandled error occurred in Metrix " + name)
            }
        })
    }

    override fun scheduleDirect(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
        val name = this.threadName
        return super.scheduleDirect(Runnable {
            try {
                run.run()
            } catch (e: Throwable) {
                AppLog.wtf("Unhandled error occurred in Metrix " + name, MetrixUnhandledException(e))
                val metrix = GlobalHolder.reporter
                metrix?.errorReporter()?.report(e, "Unhandled error occurred in Metrix " + name)
            }
        }, delay, unit)
    }
}
