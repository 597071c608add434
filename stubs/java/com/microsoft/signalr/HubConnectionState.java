/* Stand-in for the unserved SignalR Java client: the connection states. */
package com.microsoft.signalr;

/**
 * State of a {@link HubConnection}.
 */
public enum HubConnectionState {
    /** The handshake has completed; messages can be sent. */
    CONNECTED,
    /** No connection is open. */
    DISCONNECTED,
    /** A connection is being opened. */
    CONNECTING
}
