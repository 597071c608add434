/* Stand-in for the unserved SignalR Java client: the callback run when a connection closes. */
package com.microsoft.signalr;

/**
 * Told when a hub connection has closed.
 */
public interface OnClosedCallback {

    /**
     * Called after the connection has become {@link HubConnectionState#DISCONNECTED}.
     *
     * @param exception the cause, or null when the connection was stopped normally
     */
    void invoke(Exception exception);
}
