/* Stand-in for the unserved Metrix analytics SDK: a stored analytics event. */
package ir.metrix.messaging;

import app.prefs.ExpiryPolicy;

/**
 * A stored event: a session started.
 */
public class SessionStartEvent {

    private final a_2 type;
    private final String id;
    private final String name;
    private final String sessionId;
    private final ExpiryPolicy time;

    /**
     * Creates the event.
     *
     * @param type kind of the event
     * @param id the event's id
     * @param name the event's name
     * @param sessionId id of the session it belongs to
     * @param time when it happened
     */
    public SessionStartEvent(a_2 type, String id, String name, String sessionId, ExpiryPolicy time) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.sessionId = sessionId;
        this.time = time;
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
}
