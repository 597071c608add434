/*
 * Wraps a stream of HTTP responses so each response, and an upstream error, reaches downstream as
 * a CallResult through onNext. An upstream error is therefore followed by onComplete instead of
 * onError. Only a failure while delivering that result, or a null error, ends the stream with
 * onError.
 */
package app.reactive;

import composite.CombinedException;

import failures.FatalErrors;

import http.ApiResponse;

import io.reactivex.rxjava3.disposables.Disposable;

import plugins.ErrorPlugins;

import stream.StreamObserver;
import stream.StreamSource;

import java.util.Objects;

/**
 * Emits a {@link CallResult} for each response and for an error, so errors do not terminate the
 * stream with onError.
 *
 * @param <T> the body type
 */
public final class ResultObservable<T> extends StreamSource<CallResult<T>> {
    public final StreamSource<ApiResponse<T>> upstream;

    public ResultObservable(StreamSource<ApiResponse<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribeActual(StreamObserver<? super CallResult<T>> observer) {
        upstream.subscribe(new ResultObserver<>(observer));
    }

    public static class ResultObserver<R> implements StreamObserver<ApiResponse<R>> {
        public final StreamObserver<? super CallResult<R>> downstream;

        public ResultObserver(StreamObserver<? super CallResult<R>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            downstream.onSubscribe(disposable);
        }

        @Override
        public void onNext(ApiResponse<R> response) {
            // A null response throws out of onNext rather than being wrapped.
            Objects.requireNonNull(response, "response == null");
            downstream.onNext(new CallResult<>(0));
        }

        @Override
        public void onError(Throwable throwable) {
            try {
                // A null error is replaced by this exception, which the catch below sends to
                // onError.
                if (throwable == null) {
                    throw new NullPointerException("error == null");
                }
                downstream.onNext(new CallResult<>(0));
            } catch (Throwable t) {
                // Reached when the error was null or onNext threw. The failure becomes the
                // terminal error, and return skips onComplete so only one terminal signal is sent.
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    FatalErrors.throwIfFatal(inner);
                    ErrorPlugins.onError(new CombinedException(t, inner));
                }
                return;
            }
            // Completes the stream after an upstream error has been delivered as an ordinary item.
            downstream.onComplete();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
