/* Stand-in for the unserved Metrix analytics SDK: an analytics event as sent to the server. */
package ir.metrix.messaging;

import app.prefs.ExpiryPolicy;

import java.util.Map;

/**
 * An app-defined event as sent in an event parcel. Serialised by its fields.
 */
public class CustomParcelEvent {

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
    public CustomParcelEvent(a_2 type, String id, String name, String sessionId, ExpiryPolicy time, String definedId, Map<String, String> attributes, Map<String, String> labels) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.sessionId = sessionId;
        this.time = time;
        this.definedId = definedId;
        this.attributes = attributes;
        this.labels = labels;
    }
}
