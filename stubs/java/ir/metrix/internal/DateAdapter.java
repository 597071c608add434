/* Stand-in for the unserved Metrix analytics SDK: the Moshi adapter for dates. */
package ir.metrix.internal;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.util.Date;

/**
 * Writes a {@link Date} as its epoch milliseconds and reads it back.
 */
public class DateAdapter {

    /**
     * Converts a date to epoch milliseconds.
     *
     * @param date the date
     * @return its epoch milliseconds
     */
    @ToJson
    public long toJson(Date date) {
        return date.getTime();
    }

    /**
     * Converts epoch milliseconds to a date.
     *
     * @param millis epoch milliseconds
     * @return the date
     */
    @FromJson
    public Date fromJson(long millis) {
        return new Date(millis);
    }
}
