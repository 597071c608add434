/*
 * Pairs a hub name and a method name with the SignalR Action1 callback for them, all held in
 * public mutable fields.
 */
package app.api.model;

import com.microsoft.signalr.Action1;

public class HubHandler {

    public String method;
    public Action1<Object> handler;
    public String hubName;

    public HubHandler(final String method, final String object, final Action1<Object> handler, final String hubName) {
        this.method = method;
        this.handler = handler;
        this.hubName = hubName;
    }
}
