package app.rx.observers;

import reactive.ResultObserver;
import reactive.ResultSource;
import reactive.ResultStream;

/**
 * Subscribes observer to source on whichever thread runs this task. source must be a ResultStream,
 * or the cast throws ClassCastException.
 */
@SuppressWarnings("unchecked")
public final class SubscribeTask<T> implements Runnable {


    public final ResultObserver<? super T> observer;
    public final ResultSource<T> source;


    public SubscribeTask(ResultObserver<? super T> observer, ResultSource<T> source) {
        this.observer = observer;
        this.source = source;
    }


    @Override
    public final void run() {
        ResultSource<T> single = source;
        ((ResultStream) single).subscribe(observer);
    }


}
