/* Stand-in for the unserved SignalR Java client: builds a HubConnection for a hub URL. */
package com.microsoft.signalr;

/**
 * Builds {@link HubConnection}s.
 */
public class HubConnectionBuilder {

    private final String url;

    private HubConnectionBuilder(String url) {
        this.url = url;
    }

    /**
     * Starts a builder for the hub at the given URL.
     *
     * @param url http(s) or ws(s) URL of the hub
     * @return the builder
     */
    public static HubConnectionBuilder create(String url) {
        if (url == null || url.isEmpty()) {
            throw new IllegalArgumentException("A valid url is required.");
        }
        return new HubConnectionBuilder(url);
    }

    /**
     * Creates the connection; it is not started.
     *
     * @return a new connection in state DISCONNECTED
     */
    public HubConnection build() {
        return new HubConnection(url);
    }
}
