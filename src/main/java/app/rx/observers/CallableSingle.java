/*
 * Wraps a Callable as a ResultStream whose subscription hands the observer a handle from b_2.a()
 * before the callable runs, then calls the callable once. The result goes to onSuccess, a null
 * result to onComplete, and a thrown error to onError, each only while the handle's a() still
 * returns false.
 */
package app.rx.observers;

import io.reactivex.rxjava3.disposables.b_2;
import io.reactivex.rxjava3.disposables.c_2;
import io.reactivex.rxjava3.disposables.e_2;

import java.util.concurrent.Callable;

import errors.ErrorUtils;
import functional.ThrowingSupplier;
import plugins.GlobalErrorHandler;
import reactive.ResultObserver;
import reactive.ResultStream;

public final class CallableSingle<T> extends ResultStream<T> implements ThrowingSupplier<T> {


    public final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }


    @Override
    public void subscribeActual(ResultObserver<? super T> observer) {
        c_2 d = b_2.a();
        observer.onSubscribe(d);
        // The handle passed to onSubscribe must be an e_2, or this cast throws ClassCastException;
        // its a() is checked again before the callable runs and before each signal.
        e_2 disposable = (e_2) d;
        if (!disposable.a()) {
            T v;
            try {
                v = callable.call();
            } catch (Throwable e) {
                ErrorUtils.throwIfFatal(e);
                // If a() turned true while the callable was running, the error goes to
                // GlobalErrorHandler instead of the observer.
                if (!disposable.a()) {
                    observer.onError(e);
                } else {
                    GlobalErrorHandler.onError(e);
                }
                return;
            }
            if (!disposable.a()) {
                // A null result is sent as completion rather than being passed to onSuccess.
                if (v == null) {
                    observer.onComplete();
                } else {
                    observer.onSuccess(v);
                }
            }
        }
    }

    @Override
    public T get() throws Exception {
        // Skips subscription and every a() check: each call runs the callable again and returns
        // its value or exception as is.
        return callable.call();
    }
}
