/* Stand-in for the unserved Metrix analytics SDK: an error in the session bookkeeping. */
package ir.metrix.session;

import kotlin.Pair;

/**
 * Raised when the recorded session flow does not match what happened; the message lists the
 * given details.
 */
public class SessionException extends Exception {

    /**
     * Creates the error.
     *
     * @param message what went wrong
     * @param data named details added to the message
     */
    @SafeVarargs
    public SessionException(String message, Pair<String, ?>... data) {
        super(withData(message, data));
    }

    @SafeVarargs
    private static String withData(String message, Pair<String, ?>... data) {
        StringBuilder text = new StringBuilder(message);
        for (Pair<String, ?> item : data) {
            text.append(", ").append(item.getFirst()).append('=').append(item.getSecond());
        }
        return text.toString();
    }
}
