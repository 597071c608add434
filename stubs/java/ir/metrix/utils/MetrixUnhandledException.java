/* Stand-in for the unserved Metrix analytics SDK: wraps an error that escaped the SDK's own threads. */
package ir.metrix.utils;

/**
 * Wraps an error that a task on one of the SDK's threads did not handle.
 */
public class MetrixUnhandledException extends Exception {

    /**
     * Wraps the given error.
     *
     * @param cause the unhandled error
     */
    public MetrixUnhandledException(Throwable cause) {
        super("Unhandled error in Metrix: " + cause, cause);
    }
}
