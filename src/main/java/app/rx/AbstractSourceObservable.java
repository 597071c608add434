package app.rx;

import java.util.Objects;

import reactive.Observable;

/**
 * Base for observables built over another observable. A null source fails construction at once
 * with a NullPointerException.
 */
public abstract class AbstractSourceObservable<T, R> extends Observable<R> {

    public AbstractSourceObservable(Observable<T> source) {
        Objects.requireNonNull(source, "source is null");
    }
}
