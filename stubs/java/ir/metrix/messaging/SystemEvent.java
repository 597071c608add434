/* Stand-in for the unserved Metrix analytics SDK: a stored analytics event. */
package ir.metrix.messaging;

import app.prefs.ExpiryPolicy;

import java.util.Map;

/**
 * A stored message of the SDK itself.
 */
public class SystemEvent {

    private final a_2 type;
    private final String id;
    private final ExpiryPolicy time;
    private final String name;
    private final Map<String, String> payload;

    /**
     * Creates the event.
     *
     * @param type kind of the event
     * @param id the event's id
     * @param time when it happened
     * @param name the event's name
     * @param payload the message's data
     */
    public SystemEvent(a_2 type, String id, ExpiryPolicy time, String name, Map<String, String> payload) {
        this.type = type;
        this.id = id;
        this.time = time;
        this.name = name;
        this.payload = payload;
    }

    /** @return kind of the event */
    public a_2 getType() {
        return type;
    }

    /** @return the event's id */
    public String getId() {
        return id;
    }

    /** @return when it happened */
    public ExpiryPolicy getTime() {
        return time;
    }

    /** @return the event's name */
    public String getName() {
        return name;
    }

    /** @return the message's data */
    public Map<String, String> getPayload() {
        return payload;
    }
}
