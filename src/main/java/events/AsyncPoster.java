/*
 * Delivers events to subscribers on the bus's executorService rather than the posting thread. post
 * hands each pending post to queue under this object's lock and submits this Runnable only when
 * executorRunning is false, so at most one run loop works at a time until it finds nothing left
 * and clears the flag.
 */
package events;

import androidx.appcompat.widget.v_2;

import java.util.logging.Level;

import errors.CodedException;

/**
 * Posts events in background.
 */
public final class AsyncPoster implements Runnable, TooltipHelper{

    public final v_2 queue;
    public final EventBus bus;

    public volatile boolean executorRunning;

    public AsyncPoster(final EventBus bus) {
        this.bus = bus;
        this.queue = new v_2(20);
    }

    @Override
    public void post(final Subscription subscription, final Object event) {
        final ExpireOption pendingPost = ExpireOption.obtain(subscription, event);

        synchronized (this) {
            queue.k(pendingPost);
            if (!executorRunning) {
                executorRunning = true;
                bus.executorService.execute(this);
            }
        }
    }

    @Override
    public void run() {
        // stopped is true only on the normal exit, where the flag was already cleared under the
        // lock; any other exit resets it in the finally block so the next post starts a new run.
        boolean stopped = false;
        try {
            try {
                while (true) {
                    ExpireOption pendingPost = queue.v(1000);
                    if (pendingPost == null) {
                        synchronized (this) {
                            // Check again, this time in synchronized
                            pendingPost = queue.u();
                            // post calls queue.k and reads the flag under the same lock, so no
                            // post can fall between this re-check and the reset and be left
                            // without a running loop.
                            if (pendingPost == null) {
                                executorRunning = false;
                                stopped = true;
                                return;
                            }
                        }
                    }
                    bus.invokeSubscriber(pendingPost);
                }
            } catch (InterruptedException e) {
                bus.logger.log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            if (!stopped) {
                synchronized (this) {
                    executorRunning = false;
                }
            }
        }

    }

}
