/*
 * Relays the wrapped observable unchanged: each observer subscribes directly to source and
 * receives its items, error and completion as emitted.
 */
package app.rx;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public final class ForwardingObservable<T> extends AbstractSourceObservable<T, T> {
    
    public ForwardingObservable(Observable<T> source) {
        super(source);
    }

    /**
     * Subscribes the observer to the wrapped source.
     */
    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
