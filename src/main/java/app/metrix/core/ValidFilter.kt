package app.metrix.core

import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes only true values; the shared instance is stateless.
 */
class ValidFilter: Predicate<Boolean> {
    companion object {
        val instance = ValidFilter()
    }
    override fun test(it: Boolean): Boolean {
        return it == true
    }
}
