/*
 * Delivers events to subscribers on the thread of the looper given to the constructor. post hands
 * pending posts to queue under this object's lock and sends one empty message only if
 * handlerActive is false; handleMessage then invokes subscribers until the queue yields nothing or
 * the time budget runs out.
 */
package events;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.appcompat.widget.v_2;

import errors.CodedException;

/**
 * Posts events on the thread of the given looper.
 */
public class HandlerPoster extends Handler implements TooltipHelper {

    public final v_2 queue;
    /**
     * Time budget in milliseconds for one handleMessage call before it yields the looper.
     */
    public final int maxMillisInsideHandle;
    public final EventBus bus;
    public boolean handlerActive;

    public HandlerPoster(EventBus bus, Looper looper, int maxMillisInsideHandle) {
        super(looper);
        this.bus = bus;
        this.maxMillisInsideHandle = maxMillisInsideHandle;
        queue = new v_2(20);
    }

    @Override
    public void post(Subscription subscription, Object event) {
        ExpireOption pendingPost = ExpireOption.obtain(subscription, event);
        synchronized (this) {
            queue.k(pendingPost);
            if (!handlerActive) {
                handlerActive = true;
                // sendMessage returns false when the looper is quitting, which surfaces as
                // CodedException with code 5.
                if (!sendMessage(obtainMessage())) {
                    throw new CodedException("Could not send handler message", 5);
                }
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                ExpireOption pendingPost = queue.u();
                if (pendingPost == null) {
                    synchronized (this) {
                        // Check again, this time in synchronized
                        pendingPost = queue.u();
                        if (pendingPost == null) {
                            handlerActive = false;
                            return;
                        }
                    }
                }
                bus.invokeSubscriber(pendingPost);
                long timeInMethod = SystemClock.uptimeMillis() - started;
                // Checked after each subscriber call, so one slow call can exceed the budget; e.g.
                // budget 10 and start 100, a call ending at 112 gives 12, so the loop reposts
                // itself and returns, letting other looper messages run.
                if (timeInMethod >= maxMillisInsideHandle) {
                    if (!sendMessage(obtainMessage())) {
                        throw new CodedException("Could not send handler message", 5);
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // handlerActive stays true only when a follow-up message was sent; an exception from a
            // subscriber leaves it false so the next post sends a new message.
            handlerActive = rescheduled;
        }
    }
}
