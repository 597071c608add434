/* Stand-in for the unserved Metrix analytics SDK: an analytics event as sent to the server. */
package ir.metrix.messaging;

import app.prefs.ExpiryPolicy;

/**
 * A session start as sent in an event parcel. Serialised by its fields.
 */
public class SessionStartParcelEvent {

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
    public SessionStartParcelEvent(a_2 type, String id, String name, String sessionId, ExpiryPolicy time) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.sessionId = sessionId;
        this.time = time;
    }
}
