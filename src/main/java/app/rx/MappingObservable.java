package app.rx;

import reactive.Observable;

/**
 * Same contract as the other wrappers: the source must not be null when it is constructed.
 */
public final class MappingObservable<T> extends AbstractSourceObservable<T, T> {
    public MappingObservable(Observable<T> source) {
        super(source);
    }
}
