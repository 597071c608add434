/* Stand-in for the unserved Metrix analytics SDK: a stored analytics event. */
package ir.metrix.messaging;

import app.prefs.ExpiryPolicy;

import java.util.List;

/**
 * A stored event: a session stopped.
 */
public class SessionStopEvent {

    private final a_2 type;
    private final String id;
    private final String name;
    private final String sessionId;
    private final ExpiryPolicy time;
    private final List<String> screenFlow;
    private final long duration;

    /**
     * Creates the event.
     *
     * @param type kind of the event
     * @param id the event's id
     * @param name the event's name
     * @param sessionId id of the session it belongs to
     * @param time when it happened
     * @param screenFlow names of the screens visited in the session
     * @param duration the session's length in milliseconds
     */
    public SessionStopEvent(a_2 type, String id, String name, String sessionId, ExpiryPolicy time, List<String> screenFlow, long duration) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.sessionId = sessionId;
        this.time = time;
        this.screenFlow = screenFlow;
        this.duration = duration;
    }

    /** @return kind of the event */
    public a_2 getType() {
        return type;
    }

    /** @return the event's id */
    public String getId() {
        return id;
    }

    /** @return the event's name */
    public String getName() {
        return name;
    }

    /** @return id of the session it belongs to */
    public String getSessionId() {
        return sessionId;
    }

    /** @return when it happened */
    public ExpiryPolicy getTime() {
        return time;
    }

    /** @return names of the screens visited in the session */
    public List<String> getScreenFlow() {
        return screenFlow;
    }

    /** @return the session's length in milliseconds */
    public long getDuration() {
        return duration;
    }
}
