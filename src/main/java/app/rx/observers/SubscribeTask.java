/*
 * A Runnable that subscribes the stored observer to the stored source whenever it runs, so the
 * subscription happens on whichever thread calls run().
 */
package app.rx.observers;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;

@SuppressWarnings("unchecked")
public final class SubscribeTask<T> implements Runnable {


    public final MaybeObserver<? super T> observer;
    public final MaybeSource<T> source;


    public SubscribeTask(MaybeObserver<? super T> observer, MaybeSource<T> source) {
        this.observer = observer;
        this.source = source;
    }


    @Override
    public final void run() {
        // The source must really be a Maybe, because the raw cast below throws ClassCastException
        // for any other MaybeSource.
        MaybeSource<T> single = source;
        ((Maybe) single).subscribe(observer);
    }


}
