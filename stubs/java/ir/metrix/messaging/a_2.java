/* Stand-in for the unserved Metrix analytics SDK: the event types (the app names this enum by its minified name). */
package ir.metrix.messaging;

import com.squareup.moshi.Json;

/**
 * Kind of an analytics event. The order matters: callers switch on the ordinal. Each value's
 * {@link #toString()} is its JSON label.
 */
public enum a_2 {
    /** A session started. */
    @Json(name = "sessionStart") SESSION_START("sessionStart"),
    /** A session stopped. */
    @Json(name = "sessionStop") SESSION_STOP("sessionStop"),
    /** An event the app defined. */
    @Json(name = "custom") CUSTOM("custom"),
    /** A revenue event. */
    @Json(name = "revenue") REVENUE("revenue"),
    /** A message of the SDK itself. */
    @Json(name = "metrixMessage") METRIX_MESSAGE("metrixMessage");

    private final String label;

    a_2(String label) {
        this.label = label;
    }

    /**
     * Returns the JSON label.
     *
     * @return the label
     */
    @Override
    public String toString() {
        return label;
    }
}
