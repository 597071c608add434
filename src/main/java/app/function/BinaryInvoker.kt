/*
 * Declares a two-argument function interface returning a result.
 */
package app.function

fun interface BinaryInvoker<P1, P2, R> {
    fun invoke(p1: P1, p2: P2): R
}
