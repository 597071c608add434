/* Stand-in for the unserved Metrix analytics SDK: one screen visit in a user session. */
package ir.metrix.session;

import app.prefs.ExpiryPolicy;

/**
 * An activity the user saw during a session: its name, when it started, and how long it has
 * been shown so far.
 */
public class SessionActivity {

    private final String name;
    private final ExpiryPolicy startTime;
    private final ExpiryPolicy originalStartTime;
    private long duration;

    /**
     * Creates the record.
     *
     * @param name the activity's name
     * @param startTime when it was last resumed
     * @param originalStartTime when it was first shown
     * @param duration time shown so far, in milliseconds
     */
    public SessionActivity(String name, ExpiryPolicy startTime, ExpiryPolicy originalStartTime, long duration) {
        this.name = name;
        this.startTime = startTime;
        this.originalStartTime = originalStartTime;
        this.duration = duration;
    }

    /** @return the activity's name */
    public String getName() {
        return name;
    }

    /** @return when the activity was last resumed */
    public ExpiryPolicy getStartTime() {
        return startTime;
    }

    /** @return time shown so far, in milliseconds */
    public long getDuration() {
        return duration;
    }

    /** @param duration time shown so far, in milliseconds */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "SessionActivity(name=" + name + ", startTime=" + startTime
                + ", originalStartTime=" + originalStartTime + ", duration=" + duration + ")";
    }
}
