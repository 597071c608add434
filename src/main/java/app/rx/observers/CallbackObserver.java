/*
 * Turns three callbacks (value, error, completion) into a ResultObserver that is also its own c_2
 * handle. onSubscribe stores the upstream handle in the inherited AtomicReference, and dispose()
 * hands that same reference to DisposableHelper. Each terminal signal first replaces the stored
 * handle with DisposableHelper.DISPOSED and then runs its callback. A non-fatal exception thrown
 * by a callback goes to GlobalErrorHandler and is never rethrown to the caller.
 */
package app.rx.observers;

import io.reactivex.rxjava3.disposables.c_2;

import java.util.concurrent.atomic.AtomicReference;

import disposal.DisposableHelper;
import errors.ErrorUtils;
import exceptions.CombinedException;
import functional.CompletionAction;
import functional.ValueConsumer;
import plugins.GlobalErrorHandler;
import reactive.ResultObserver;

public final class CallbackObserver<T>
        extends AtomicReference<c_2>
        implements ResultObserver<T>, c_2 {


    public final ValueConsumer<? super T> onSuccessConsumer;
    public final ValueConsumer<? super Throwable> onErrorConsumer;
    public final CompletionAction onCompleteAction;


    public CallbackObserver(
            ValueConsumer<? super T> onSuccess,
            ValueConsumer<? super Throwable> onError,
            CompletionAction onComplete) {
        this.onSuccessConsumer = onSuccess;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
    }


    @Override
    public final void onSubscribe(c_2 d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public final void onSuccess(T value) {
        // The marker is stored before the consumer runs, so the reference already holds DISPOSED
        // if the consumer throws or disposes this observer.
        lazySet(DisposableHelper.DISPOSED);
        try {
            onSuccessConsumer.accept(value);
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            GlobalErrorHandler.onError(e);
        }
    }


    @Override
    public final void onError(Throwable error) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onErrorConsumer.accept(error);
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            // Both the delivered error and the handler's own exception are reported together in
            // one CombinedException, so the first failure is kept.
            GlobalErrorHandler.onError(new CombinedException(error, e));
        }
    }

    @Override
    public final void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onCompleteAction.run();
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            GlobalErrorHandler.onError(e);
        }
    }


    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }


}
