/* Stand-in for the unserved Metrix analytics SDK: an analytics event as sent to the server. */
package ir.metrix.messaging;

import app.prefs.ExpiryPolicy;

import java.util.Map;

/**
 * An SDK message as sent in an event parcel. Serialised by its fields.
 */
public class SystemParcelEvent {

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
    public SystemParcelEvent(a_2 type, String id, ExpiryPolicy time, String name, Map<String, String> payload) {
        this.type = type;
        this.id = id;
        this.time = time;
        this.name = name;
        this.payload = payload;
    }
}
