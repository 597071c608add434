/* Stand-in for the unserved Metrix analytics SDK: a stored analytics event. */
package ir.metrix.messaging;

import app.prefs.ExpiryPolicy;

/**
 * A stored revenue event.
 */
public class Revenue {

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
    public Revenue(a_2 type, String id, String name, String sessionId, ExpiryPolicy time, String definedId, double price, String orderId, String currencyType) {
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

    /** @return the app's id for the revenue event */
    public String getDefinedId() {
        return definedId;
    }

    /** @return the amount */
    public double getPrice() {
        return price;
    }

    /** @return the order's id */
    public String getOrderId() {
        return orderId;
    }

    /** @return the currency */
    public String getCurrencyType() {
        return currencyType;
    }
}
