package app.time;

/**
 * Measures the time since startTime, which the caller sets when the measured work begins.
 */
public class Stopwatch {

    /**
     * Start of the measured span, in milliseconds since the epoch.
     */
    public long startTime = System.currentTimeMillis();

    /**
     * Seconds passed since startTime, with the fraction kept.
     */
    public double getElapsedSeconds() {
        return (System.currentTimeMillis() - startTime) / 1000.0;
    }
}
