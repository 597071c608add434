/* Stand-in for the unserved Metrix analytics SDK: the SDK's remote configuration. */
package ir.metrix.internal;

import java.util.function.Supplier;

/**
 * The SDK configuration fetched from the server; a new instance holds the defaults.
 */
public class SDKConfig {

    private long sessionEndThreshold = 30_000L;

    /**
     * Returns how long, in milliseconds, the app must stay in the background before its session
     * ends.
     *
     * @return supplier of the threshold in milliseconds
     */
    public Supplier<Long> getSessionEndThreshold() {
        long value = sessionEndThreshold;
        return () -> value;
    }
}
