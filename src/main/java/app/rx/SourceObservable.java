package app.rx;

import reactive.Observable;
import reactive.OnSubscribe;

/**
 * Unlike the wrapping observables, this constructor does not check its OnSubscribe source for
 * null.
 */
public final class SourceObservable<T> extends Observable<T> {

    public final OnSubscribe<T> source;

    public SourceObservable(OnSubscribe<T> source) {
        this.source = source;
    }
}
