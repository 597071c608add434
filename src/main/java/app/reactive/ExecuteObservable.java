/*
 * Runs an HTTP call synchronously on the subscribing thread and emits its single response, then
 * completes. Each subscription clones the stored call and wraps the clone in a CallDisposable that
 * it gives to the observer first. The disposed flag is checked before executing, before onNext and
 * before onComplete, so disposal at any of those points stops further signals. Failures go to
 * onError unless the stream already completed or was disposed.
 */
package app.reactive;

import composite.CombinedException;

import failures.FatalErrors;

import http.ApiCall;
import http.ApiResponse;

import io.reactivex.rxjava3.disposables.Disposable;

import plugins.ErrorPlugins;

import stream.StreamObserver;
import stream.StreamSource;

/**
 * An observable wrapper over call object
 *
 * @param <T> the value type
 */
public final class ExecuteObservable<T> extends StreamSource<ApiResponse<T>> {

    public final ApiCall<T> call;

    public ExecuteObservable(ApiCall<T> call) {
        this.call = call;
    }

    @Override
    public void subscribeActual(StreamObserver<? super ApiResponse<T>> observer) {
        // Cloning gives every subscriber its own call, so the stored call itself is never executed
        // and can be subscribed to again.
        ApiCall<T> call = this.call.clone();
        CallDisposable disposable = new CallDisposable(call);
        observer.onSubscribe(disposable);
        // The observer may dispose inside onSubscribe, in which case the request is never
        // executed.
        if (disposable.disposed) {
            return;
        }
        boolean terminated = false;
        try {
            ApiResponse<T> response = call.execute();
            if (!disposable.disposed) {
                observer.onNext(response);
            }
            if (!disposable.disposed) {
                // Set before onComplete so an exception thrown by onComplete is sent to
                // ErrorPlugins instead of producing onError after completion.
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            FatalErrors.throwIfFatal(t);
            if (terminated) {
                ErrorPlugins.onError(t);
            } else if (!disposable.disposed) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    FatalErrors.throwIfFatal(inner);
                    ErrorPlugins.onError(new CombinedException(t, inner));
                }
            }
        }
    }

    public static final class CallDisposable implements Disposable {

        public final ApiCall<?> call;
        /**
         * Volatile so a dispose from another thread is seen by the thread running execute.
         */
        public volatile boolean disposed;

        public CallDisposable(ApiCall<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            // The flag is raised before cancelling, so whatever execute returns or throws
            // afterwards is dropped by the disposed checks.
            disposed = true;
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
