/*
 * Predicate that passes only when the value, cast to Boolean, is true.
 */
package app.provider

object IsTruePredicate : la.f_2<Any?> {
    override fun test(value: Any?) = value as Boolean
}
