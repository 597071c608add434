package app.rx.callbacks

import android.util.Log

/**
 * The analytics module's log: each line goes to Android's log under "Metrix/<tag>", with its
 * key-value pairs appended.
 */
object AppLog {

    /** The same log, for callers that reach it as an instance. */
    val instance: AppLog get() = this

    /** The same log, for callers that reach it as the logger. */
    val logger: AppLog get() = this

    fun debug(tag: String, message: String, vararg data: Pair<String, Any?>) {
        Log.d("Metrix/$tag", line(message, data))
    }

    fun info(tag: String, message: String, vararg data: Pair<String, Any?>) {
        Log.i("Metrix/$tag", line(message, data))
    }

    /** Same as [info]. */
    fun i(tag: String, message: String, vararg data: Pair<String, Any?>) = info(tag, message, *data)

    /** Same as [info]; the pairs carry the details. */
    fun logDetailed(tag: String, message: String, vararg data: Pair<String, Any?>) = info(tag, message, *data)

    fun w(tag: String, message: String) {
        Log.w("Metrix/$tag", message)
    }

    /** An error with a message, or with the tag of the part it came from. */
    fun error(message: String, error: Throwable) {
        Log.e("Metrix", message, error)
    }

    fun error(tag: String, message: String, error: Throwable) {
        Log.e("Metrix/$tag", message, error)
    }

    /** An error that should never happen. */
    fun wtf(message: String, error: Throwable) {
        Log.wtf("Metrix", message, error)
    }

    private fun line(message: String, data: Array<out Pair<String, Any?>>): String =
        if (data.isEmpty()) message else message + " " + data.joinToString { "${it.first}=${it.second}" }
}
