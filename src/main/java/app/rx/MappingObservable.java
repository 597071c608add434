/*
 * Subscribes each observer directly to the wrapped source, so items reach the observer exactly as
 * the source emits them.
 */
package app.rx;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public final class MappingObservable<T> extends AbstractSourceObservable<T, T> {
    public MappingObservable(Observable<T> source) {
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
