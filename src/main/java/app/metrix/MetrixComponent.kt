package app.metrix

/**
 * The analytics module's object graph, as far as its threads and listeners reach into it: the
 * reporter of errors that escaped them.
 */
interface MetrixComponent {

    /** Reports errors from the module's scheduler threads; null when none is set. */
    fun errorReporter(): ErrorReporter?

    /** Reports errors from the activity lifecycle listener; null when none is set. */
    fun crashReporter(): ErrorReporter?

    /** Takes an error with a message that says where it happened. */
    interface ErrorReporter {
        fun report(error: Throwable, message: String)
    }
}
