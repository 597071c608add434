/*
 * Passes each observer straight to the wrapped source. The constructor keeps only the scheduler,
 * in a public field, and subscribing hands the observer to source unchanged.
 */
package app.rx;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public final class ConfiguredObservable<T> extends AbstractSourceObservable<T, T> {

    public final Scheduler scheduler;

    public ConfiguredObservable(Observable<T> source, int bufferSize, boolean delayError, boolean warmupSymbols, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    /**
     * Subscribes the observer to the wrapped source.
     */
    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
