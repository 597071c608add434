/* Stand-in for the unserved Metrix analytics SDK: a stored analytics event. */
package ir.metrix.messaging;

import app.prefs.ExpiryPolicy;

import java.util.Map;

/**
 * A stored event the app defined.
 */
public class CustomEvent {

    private final a_2 type;
    private final String id;
    private final String name;
    private final String sessionId;
    private final ExpiryPolicy time;
    private final String definedId;
    private final Map<String, String> attributes;
    private final Map<String, String> labels;

    /**
     * Creates the event.
     *
     * @param type kind of the event
     * @param id the event's id
     * @param name the event's name
     * @param sessionId id of the session it belongs to
     * @param time when it happened
     * @param definedId the app's id for the event
     * @param attributes the event's text attributes
     * @param labels the event's labels
     */
    public CustomEvent(a_2 type, String id, String name, String sessionId, ExpiryPolicy time, String definedId, Map<String, String> attributes, Map<String, String> labels) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.sessionId = sessionId;
        this.time = time;
        this.definedId = definedId;
        this.attributes = attributes;
        this.labels = labels;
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

    /** @return the app's id for the event */
    public String getDefinedId() {
        return definedId;
    }

    /** @return the event's text attributes */
    public Map<String, String> getAttributes() {
        return attributes;
    }

    /** @return the event's labels */
    public Map<String, String> getLabels() {
        return labels;
    }
}
