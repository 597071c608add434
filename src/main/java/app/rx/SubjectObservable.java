/*
 * Subscribes each observer directly to the wrapped source. It also implements Consumer, so it can
 * be passed wherever an RxJava Consumer of T is expected.
 */
package app.rx;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public final class SubjectObservable<T> extends AbstractSourceObservable<T, T> implements Consumer<T> {
    public SubjectObservable(Observable<T> source) {
        super(source);
    }

    @Override
    public void accept(T value) {

    }

    /**
     * Subscribes the observer to the wrapped source.
     */
    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
