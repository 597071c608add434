/* Stand-in for the unserved Metrix analytics SDK: an analytics event as sent to the server. */
package ir.metrix.messaging;

import app.prefs.ExpiryPolicy;

import java.util.List;

/**
 * A session stop as sent in an event parcel. Serialised by its fields.
 */
public class SessionStopParcelEvent {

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
    public SessionStopParcelEvent(a_2 type, String id, String name, String sessionId, ExpiryPolicy time, List<String> screenFlow, long duration) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.sessionId = sessionId;
        this.time = time;
        this.screenFlow = screenFlow;
        this.duration = duration;
    }
}
