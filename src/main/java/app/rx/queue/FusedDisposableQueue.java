/*
 * Disposable queue that can also negotiate a fusion mode through requestFusion.
 */
package app.rx.queue;

import io.reactivex.rxjava3.disposables.Disposable;

public interface FusedDisposableQueue<T> extends Disposable, SimpleQueue<T> {

    int requestFusion(int mode);
}
