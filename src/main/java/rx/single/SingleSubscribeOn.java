/*
 * Moves the subscription to a source Single onto a Scheduler. subscribeActual gives the downstream
 * its Disposable first, then schedules the observer as a Runnable whose run subscribes the source.
 * The schedule's Disposable goes into task, so disposing cancels both a pending run and the
 * upstream. Signals are forwarded unchanged on whatever thread the source emits on.
 */
package rx.single;

import core.Scheduler;
import core.Single;
import core.SingleObserver;
import core.SingleSource;

import disposal.DisposableHelper;
import disposal.SequentialDisposable;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the source SingleSource on the specified scheduler.
 *
 * @param <T> the value type
 */
public final class SingleSubscribeOn<T> extends Single<T> {

    public final SingleSource<? extends T> source;

    public final Scheduler scheduler;

    public SingleSubscribeOn(SingleSource<? extends T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final SingleObserver<? super T> s) {
        final SubscribeOnObserver<T> parent = new SubscribeOnObserver<T>(s, source);

        // onSubscribe comes before scheduling so the downstream can dispose even before run
        // executes.
        s.onSubscribe(parent);

        Disposable f = scheduler.scheduleDirect(parent);

        // Keeping the schedule's Disposable in task lets dispose cancel a run that has not started
        // yet.
        DisposableHelper.replace(parent.task, f);
    }

    public static final class SubscribeOnObserver<T>
            extends AtomicReference<Disposable>
            implements SingleObserver<T>, Disposable, Runnable {

        public final SingleObserver<? super T> downstream;

        public final SequentialDisposable task;

        public final SingleSource<? extends T> source;

        public SubscribeOnObserver(SingleObserver<? super T> actual, SingleSource<? extends T> source) {
            this.downstream = actual;
            this.source = source;
            this.task = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void dispose() {
            // Both the upstream and the scheduled task are disposed, which covers cancellation
            // both before and after run.
            DisposableHelper.dispose(this);
            DisposableHelper.dispose(task);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void run() {
            source.subscribe(this);
        }
    }
}
