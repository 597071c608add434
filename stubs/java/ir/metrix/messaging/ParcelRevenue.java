/* Stand-in for the unserved Metrix analytics SDK: an analytics event as sent to the server. */
package ir.metrix.messaging;

import app.prefs.ExpiryPolicy;

/**
 * A revenue event as sent in an event parcel. Serialised by its fields.
 */
public class ParcelRevenue {

    private final a_2 type;
    private final String id;
    private final String name;
    private final String sessionId;
    private final ExpiryPolicy time;
    private final String definedId;
    private final double price;
    private final String orderId;
    private final String currencyType;

    /**
     * Creates the event.
     *
     * @param type kind of the event
     * @param id the event's id
     * @param name the event's name
     * @param sessionId id of the session it belongs to
     * @param time when it happened
     * @param definedId the app's id for the revenue event
     * @param price the amount
     * @param orderId the order's id
     * @param currencyType the currency
     */
    public ParcelRevenue(a_2 type, String id, String name, String sessionId, ExpiryPolicy time, String definedId, double price, String orderId, String currencyType) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.sessionId = sessionId;
        this.time = time;
        this.definedId = definedId;
        this.price = price;
        this.orderId = orderId;
        this.currencyType = currencyType;
    }
}
