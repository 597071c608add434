/*
 * Process-wide mutable flag for whether a session is active, initially false.
 */
package app.provider

internal object SessionFlags {
    internal var active: Boolean = false
}
