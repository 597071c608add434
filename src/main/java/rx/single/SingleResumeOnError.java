/*
 * Lets a Single recover from an error by switching to a fallback source built from that error.
 * subscribeActual wraps the downstream in ResumeOnErrorObserver. Successes pass straight through,
 * while an error is fed to nextFunction and the source it returns is subscribed for the same
 * downstream. If nextFunction throws or returns null, the downstream receives a CompositeException
 * holding both the original and the new error.
 */
package rx.single;

import core.Single;
import core.SingleObserver;
import core.SingleSource;

import disposal.DisposableHelper;

import exceptions.CompositeException;

import functional.ThrowingFunction;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import observers.ResumeSingleObserver;

import util.Exceptions;

/**
 * Resumes with another SingleSource in case the source throws an error.
 *
 * @param <T> the value type
 */
public final class SingleResumeOnError<T> extends Single<T> {

    public final SingleSource<? extends T> source;

    public final ThrowingFunction<? super Throwable, ? extends SingleSource<? extends T>> nextFunction;

    public SingleResumeOnError(SingleSource<? extends T> source,
                               ThrowingFunction<? super Throwable, ? extends SingleSource<? extends T>> nextFunction) {
        this.source = source;
        this.nextFunction = nextFunction;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> s) {
        source.subscribe(new ResumeOnErrorObserver<T>(s, nextFunction));
    }

    public static final class ResumeOnErrorObserver<T>
            extends AtomicReference<Disposable>
            implements SingleObserver<T>, Disposable {

        public final SingleObserver<? super T> downstream;

        public final ThrowingFunction<? super Throwable, ? extends SingleSource<? extends T>> nextFunction;

        public ResumeOnErrorObserver(SingleObserver<? super T> actual,
                                     ThrowingFunction<? super Throwable, ? extends SingleSource<? extends T>> nextFunction) {
            this.downstream = actual;
            this.nextFunction = nextFunction;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce stores only the first upstream Disposable, and only then is the downstream
            // given this observer as its Disposable.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            SingleSource<? extends T> ns;

            try {
                // requireNonNull turns a null fallback into an exception caught below, so a null
                // result and a throwing function take the same path.
                ns = Objects.requireNonNull(nextFunction.apply(e), "The nextFunction returned a null SingleSource.");
            } catch (Throwable ex) {
                // Fatal errors are rethrown rather than reported; any other error is combined with
                // the original one.
                Exceptions.throwIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }

            // The fallback gets this observer and the downstream. The downstream still holds this
            // observer as its only Disposable across both phases.
            ns.subscribe(new ResumeSingleObserver<T>(this, downstream));
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }
}
