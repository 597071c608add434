/* Stand-in for the unserved SignalR Java client: the one-argument hub message handler. */
package com.microsoft.signalr;

/**
 * Handler for a hub method that the server invokes with one argument.
 *
 * @param <T1> type of the argument
 */
public interface Action1<T1> {

    /**
     * Called with the invocation's argument, parsed to the class given to
     * {@link HubConnection#on(String, Action1, Class)}.
     *
     * @param param1 the argument
     */
    void invoke(T1 param1);
}
