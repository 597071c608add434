package app.metrix.core

import app.metrix.MetrixComponent

/**
 * Holds nulls until assigned; reports made while reporter is null are dropped.
 */
object GlobalHolder {
    var reporter: MetrixComponent? = null

    /** The same component, under the names the listener and the network code read. */
    val component: MetrixComponent? get() = reporter
    val metrixComponent: MetrixComponent? get() = reporter

    var logTag: String? = null
}
