package app.rx;

import functional.ValueConsumer;

import reactive.Observable;

/**
 * Wraps a source that must not be null, and can be passed wherever a ValueConsumer is expected.
 */
public final class SubjectObservable<T> extends AbstractSourceObservable<T, T> implements ValueConsumer<T> {
    public SubjectObservable(Observable<T> source) {
        super(source);
    }

    @Override
    public void accept(T value) {

    }
}
