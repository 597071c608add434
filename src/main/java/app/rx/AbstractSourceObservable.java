/*
 * Base for observables that wrap one source; the constructor throws NullPointerException with
 * "source is null" when given none.
 */
package app.rx;

import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;

public abstract class AbstractSourceObservable<T, R> extends Observable<R> {

    /** The wrapped observable. */
    protected final Observable<T> source;

    public AbstractSourceObservable(Observable<T> source) {
        Objects.requireNonNull(source, "source is null");
        this.source = source;
    }
}
