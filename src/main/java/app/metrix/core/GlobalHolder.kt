package app.metrix.core

import app.metrix.MetrixComponent

/**
 * Holds nulls until assigned; reports made while reporter is null are dropped.
 */
object GlobalHolder {
    var reporter: MetrixComponent? = null
    var logTag: String? = null
}
