/*
 * Turns a stream of HTTP responses into a stream of their bodies. Subscribing passes a
 * BodyObserver to the upstream source. That observer forwards the body of each successful
 * response. For the first unsuccessful response it raises an HttpStatusException through onError
 * and marks itself terminated. After that, upstream completion is swallowed, and an upstream error
 * is reported to ErrorPlugins instead of reaching downstream.
 */
package app.reactive;

import composite.CombinedException;

import failures.FatalErrors;

import http.ApiResponse;
import http.HttpStatusException;

import io.reactivex.rxjava3.disposables.Disposable;

import plugins.ErrorPlugins;

import stream.StreamObserver;
import stream.StreamSource;

/**
 * Emits the body of each successful response and turns an unsuccessful response into an error.
 *
 * @param <T> the body type
 */
public final class BodyObservable<T> extends StreamSource<T> {
    public final StreamSource<ApiResponse<T>> upstream;

    public BodyObservable(StreamSource<ApiResponse<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribeActual(StreamObserver<? super T> observer) {
        upstream.subscribe(new BodyObserver<T>(observer));
    }

    public static class BodyObserver<R> implements StreamObserver<ApiResponse<R>> {
        public final StreamObserver<? super R> downstream;
        /**
         * Set once an unsuccessful response has already sent onError downstream, so no second
         * terminal signal is passed on.
         */
        public boolean terminated;

        public BodyObserver(StreamObserver<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            downstream.onSubscribe(disposable);
        }

        @Override
        public void onNext(ApiResponse<R> response) {
            if (response.isSuccessful()) {
                downstream.onNext(response.body);
            } else {
                // Set before calling onError so that even if onError throws, later upstream
                // terminal events are blocked.
                terminated = true;
                HttpStatusException t = new HttpStatusException(response);
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    // Fatal errors are rethrown. Anything else is paired with the status error and
                    // sent to the global handler, because downstream has already failed to take an
                    // error.
                    FatalErrors.throwIfFatal(inner);
                    ErrorPlugins.onError(new CombinedException(t, inner));
                }
            }
        }

        @Override
        public void onComplete() {
            if (!terminated) {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Normal path: an upstream error is forwarded unless a status error was already
            // delivered.
            if (!terminated) {
                downstream.onError(throwable);
            } else {
                // This should never happen! onNext handles and forwards errors automatically.
                Throwable broken = new AssertionError(
                    "This should never happen! Report as a bug with the full stacktrace.");
                // Keeps the upstream error as the cause so the global handler sees both problems.
                broken.initCause(throwable);
                ErrorPlugins.onError(broken);
            }
        }
    }
}
