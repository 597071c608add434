/*
 * Combines the values of several Single sources into one result once every source has succeeded.
 * ZipCoordinator holds a counter that starts at the number of sources, one value slot per source
 * and one ZipSourceObserver per index. Each success stores its value and decrements the counter,
 * and the success that reaches zero calls the zipper. The first error or a dispose sets the
 * counter to zero, disposes the other observers and drops the values, so later signals are
 * ignored. A lone source skips the coordinator, and its value reaches the zipper as a one-element
 * array.
 */
package rx.single;

import core.Single;
import core.SingleObserver;
import core.SingleSource;

import disposal.DisposableHelper;

import functional.ThrowingFunction;

import io.reactivex.rxjava3.disposables.Disposable;

import ir.metrix.internal.MetrixException;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import plugins.RxJavaPlugins;

import util.Exceptions;

/**
 * Waits until all source SingleSources produce their singular values
 * and emits the zipper's result for them.
 *
 * @param <T> the common input type
 * @param <R> the result type
 */
public final class SingleZipArray<T, R> extends Single<R> {

    public final SingleSource<? extends T>[] sources;

    public final ThrowingFunction<? super Object[], ? extends R> zipper;

    public SingleZipArray(SingleSource<? extends T>[] sources, ThrowingFunction<? super Object[], ? extends R> zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    public void subscribeActual(SingleObserver<? super R> s) {
        SingleSource<? extends T>[] sources = this.sources;
        int n = sources.length;
        if (n == 1) {
            sources[0].subscribe(new ExpireOption.MapSingleObserver<T, R>(s, new ZipMapper()));
            return;
        }

        ZipCoordinator<T, R> parent = new ZipCoordinator<>(s, n, zipper);

        s.onSubscribe(parent);

        for (int i = 0; i < n; i++) {
            // A synchronous error or a dispose triggered by an earlier source stops the loop, so
            // later sources are never subscribed.
            if (parent.allDone()) {
                return;
            }

            SingleSource<? extends T> source = sources[i];

            // A null source at index i errors the downstream and disposes the other observers.
            if (source == null) {
                parent.innerError(new NullPointerException("One of the sources is null"), i);
                return;
            }

            source.subscribe(parent.observers[i]);
        }
    }

    public final class ZipMapper implements ThrowingFunction<T, R> {

        @Override
        public R apply(T t) throws MetrixException {
            // With one source, a value of 5 reaches the zipper as [5]. A null zipper result
            // becomes a NullPointerException.
            return Objects.requireNonNull(zipper.apply(new Object[]{t}), "The zipper returned a null value");
        }
    }

    public static final class ZipCoordinator<T, R> extends AtomicInteger implements Disposable {

        public final SingleObserver<? super R> downstream;

        public final ZipSourceObserver<T>[] observers;

        public Object[] values;

        public final ThrowingFunction<? super Object[], ? extends R> zipper;

        public ZipCoordinator(SingleObserver<? super R> actual, int n, ThrowingFunction<? super Object[], ? extends R> zipper) {
            // The counter starts at n: with three sources it goes 3, 2, 1, 0, and only the third
            // success sees zero.
            super(n);
            downstream = actual;
            @SuppressWarnings("unchecked")
            ZipSourceObserver<T>[] a = new ZipSourceObserver[n];
            for (int i = 0; i < n; i++) {
                a[i] = new ZipSourceObserver<T>(this, i);
            }
            this.observers = a;
            this.values = new Object[n];
            this.zipper = zipper;
        }

        @Override
        public void dispose() {
            // getAndSet(0) makes dispose act at most once. A later success then decrements the
            // counter below zero, so the zipper is never called.
            if (getAndSet(0) > 0) {
                for (ZipSourceObserver<T> a : observers) {
                    DisposableHelper.dispose(a);
                }
                values = null;
            }
        }

        public boolean allDone() {
            return get() <= 0;
        }

        @Override
        public boolean isDisposed() {
            return allDone();
        }

        public void innerError(Throwable ex, int index) {
            // Only the caller that moves the counter from positive to zero reports the error. An
            // error arriving after completion or dispose goes to RxJavaPlugins.onError instead.
            final int state = getAndSet(0);
            if (state > 0) {
                // The observer at index is skipped because it has already terminated with this
                // error.
                for (int i = 0; i < index; i++) {
                    DisposableHelper.dispose(observers[i]);
                }
                for (int i = index + 1; i < observers.length; i++) {
                    DisposableHelper.dispose(observers[i]);
                }
                values = null;
                downstream.onError(ex);
            } else {
                RxJavaPlugins.onError(ex);
            }
        }
    }

    public static final class ZipSourceObserver<T>
            extends AtomicReference<Disposable>
            implements SingleObserver<T> {

        public final ZipCoordinator<T, ?> parent;
        public final int index;

        public ZipSourceObserver(ZipCoordinator<T, ?> parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        @SuppressWarnings({"rawtypes", "unchecked"})
        public void onSuccess(T value) {
            ZipCoordinator parent = this.parent;
            Object[] array = parent.values;
            // values is null after a dispose or an error, so the value is dropped.
            if (array != null) {
                array[index] = value;
            }
            // The last source to succeed combines all values
            if (parent.decrementAndGet() == 0) {
                Object v;
                try {
                    // A throwing zipper or a null result sends the error downstream instead of a
                    // value, and values is cleared in both outcomes.
                    v = Objects.requireNonNull(parent.zipper.apply(array), "The zipper returned a null value");
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    parent.values = null;
                    parent.downstream.onError(ex);
                    return;
                }
                parent.values = null;
                parent.downstream.onSuccess(v);
            }
        }

        @Override
        public void onError(Throwable e) {
            parent.innerError(e, index);
        }
    }
}
