package app.rx;

import reactive.Observable;

/**
 * Wraps a source observable. Construction fails with a NullPointerException if the source is null.
 */
public final class ForwardingObservable<T> extends AbstractSourceObservable<T, T> {
    
    public ForwardingObservable(Observable<T> source) {
        super(source);
    }
}
