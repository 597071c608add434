/*
 * Asynchronously enqueues a clone of an HTTP call and emits its response followed by completion.
 * One CallResponseObserver per subscription serves as both the disposable handed to the observer
 * and the callback the call reports to. The call is enqueued only if the observer did not dispose
 * during onSubscribe. Responses arriving after disposal are dropped. Failures on a cancelled call
 * are ignored, and any other failure goes to onError.
 */
package app.reactive;

import composite.CombinedException;

import failures.FatalErrors;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

import io.reactivex.rxjava3.disposables.Disposable;

import plugins.ErrorPlugins;

import stream.StreamObserver;
import stream.StreamSource;

/**
 * Enqueues a clone of the call and emits its response.
 *
 * @param <T> the body type
 */
public final class ResponseObservable<T> extends StreamSource<ApiResponse<T>> {

    public final ApiCall<T> upstream;

    public ResponseObservable(ApiCall<T> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribeActual(StreamObserver<? super ApiResponse<T>> observer) {
        // Each subscriber gets its own clone, leaving the stored call unexecuted and reusable.
        ApiCall<T> call = upstream.clone();
        CallResponseObserver<T> callObserver = new CallResponseObserver<>(call, observer);
        observer.onSubscribe(callObserver);

        // Skips the network request entirely when the observer disposed inside onSubscribe.
        if (!callObserver.disposed) {
            call.enqueue(callObserver);
        }
    }

    public static final class CallResponseObserver<T> implements Disposable, ApiCallback<T> {
        public final ApiCall<?> call;
        public final StreamObserver<? super ApiResponse<T>> observer;
        public volatile boolean disposed;
        /**
         * Marks that onComplete is about to run, so an exception thrown from it goes to
         * ErrorPlugins rather than a second terminal signal.
         */
        public boolean done = false;

        public CallResponseObserver(ApiCall<?> call, StreamObserver<? super ApiResponse<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override
        public void onResponse(ApiCall<T> call, ApiResponse<T> response) {
            // A response arriving after dispose is dropped, with no onNext or onComplete.
            if (disposed) {
                return;
            }

            try {
                observer.onNext(response);

                // The observer may have disposed during onNext, in which case completion is not
                // sent.
                if (!disposed) {
                    done = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                FatalErrors.throwIfFatal(t);
                if (done) {
                    ErrorPlugins.onError(t);
                } else if (!disposed) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        FatalErrors.throwIfFatal(inner);
                        ErrorPlugins.onError(new CombinedException(t, inner));
                    }
                }
            }
        }

        @Override
        public void onFailure(ApiCall<T> call, Throwable t) {
            // Checks the call passed to the callback, not the disposed flag. Dispose cancels that
            // call, so the failure this produces is not reported as an error.
            if (call.isCanceled()) {
                return;
            }

            try {
                observer.onError(t);
            } catch (Throwable inner) {
                FatalErrors.throwIfFatal(inner);
                ErrorPlugins.onError(new CombinedException(t, inner));
            }
        }

        @Override
        public void dispose() {
            // Sets the flag before cancelling so a response racing with cancellation is dropped in
            // onResponse.
            disposed = true;
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
