package app.prefs

import java.util.concurrent.TimeUnit

/**
 * An amount of time in a unit: the analytics module keeps both timestamps (since the epoch) and
 * durations this way, and stores them as milliseconds.
 */
class ExpiryPolicy(val value: Long, val timeUnit: TimeUnit) {

    /** The amount in milliseconds. */
    fun toMillis(): Long = timeUnit.toMillis(value)

    /** The amount in milliseconds. */
    val millis: Long get() = toMillis()

    override fun equals(other: Any?) = other is ExpiryPolicy && other.toMillis() == toMillis()

    override fun hashCode() = toMillis().hashCode()

    override fun toString() = "${toMillis()} ms"
}
