/*
 * Passes success, error and completion straight to a downstream ResultObserver while serving as
 * its c_2 handle. The upstream handle sits in the inherited AtomicReference, and a separate
 * DisposableSlot holds a second resource that is released together with it.
 */
package app.rx.observers;

import io.reactivex.rxjava3.disposables.c_2;

import java.util.concurrent.atomic.AtomicReference;

import disposal.DisposableHelper;
import disposal.DisposableSlot;
import reactive.ResultObserver;

public final class ForwardingObserver<T> extends AtomicReference<c_2> implements ResultObserver<T>, c_2 {


    public final ResultObserver<? super T> downstream;
    public final DisposableSlot resources;


    public ForwardingObserver(ResultObserver<? super T> downstream) {
        this.downstream = downstream;
        this.resources = new DisposableSlot();
    }


    @Override
    public final void onSubscribe(c_2 d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public final void onSuccess(T value) {
        downstream.onSuccess(value);
    }


    @Override
    public final void onError(Throwable error) {
        downstream.onError(error);
    }

    @Override
    public final void onComplete() {
        downstream.onComplete();
    }


    @Override
    public final void dispose() {
        // Releases the upstream handle first and the resources slot second; the terminal signals
        // above release neither.
        DisposableHelper.dispose(this);
        DisposableHelper.dispose(resources);
    }


}
