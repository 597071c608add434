/*
 * Keeps five boolean flags that all start false. markBackgrounded and markStopped both set only
 * the stopped flag, which is the flag awaitBackgrounded builds its Completable from.
 */
package app.metrix.core

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Predicate

class LifecycleState(context: Context) {
    val started: p9.b_2<Boolean> = p9.b_2.p(false)
    val paused: p9.b_2<Boolean> = p9.b_2.p(false)
    val resumed: p9.b_2<Boolean> = p9.b_2.p(false)
    val stopped: p9.b_2<Boolean> = p9.b_2.p(false)
    val backgrounded: p9.b_2<Boolean> = p9.b_2.p(false)

    fun markBackgrounded() {
        stopped.d(true)
    }

    fun markStopped() {
        stopped.d(true)
    }

    /**
     * Test returns true only for true input; awaitBackgrounded passes it into the chain built on
     * the stopped flag.
     */
    class ReadyFilter: Predicate<Boolean> {
        companion object {
            val instance = ReadyFilter()
        }
        override fun test(it: Boolean): Boolean {
            return it == true
        }
    }

    // Completes once the flag has been set to true
    fun awaitBackgrounded(): Completable {
        return stopped
            .i(ReadyFilter.instance)
            .n(1L)
            .ignoreElements()
            .i(MetrixSchedulers.computation)
    }
}
