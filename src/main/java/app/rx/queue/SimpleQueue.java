/*
 * Minimal queue contract: offer, poll (which may throw MetrixException), isEmpty and clear.
 */
package app.rx.queue;

import ir.metrix.internal.MetrixException;

public interface SimpleQueue<T> {

    boolean offer(T value);

    T poll() throws MetrixException;

    boolean isEmpty();

    void clear();
}
