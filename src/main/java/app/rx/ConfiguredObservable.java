package app.rx;

import functional.Scheduler;

import reactive.Observable;

/**
 * Wraps a source that must not be null, and keeps only the scheduler it is given.
 */
public final class ConfiguredObservable<T> extends AbstractSourceObservable<T, T> {

    public final Scheduler scheduler;

    public ConfiguredObservable(Observable<T> source, int bufferSize, boolean delayError, boolean warmupSymbols, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }
}
