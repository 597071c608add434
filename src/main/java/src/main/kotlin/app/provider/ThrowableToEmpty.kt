/*
 * Maps any throwable to the fixed value ta.h_2.m, discarding the error.
 */
package app.provider

object ThrowableToEmpty : la.e_2<Throwable, Any> {
    override fun apply(input: Throwable): Any = ta.h_2.m
}
