package events;

import android.os.Looper;

/**
 * Provides the looper events are posted on.
 */
public interface LooperHost {

    /**
     * Holds the Looper given at construction; it is never replaced afterwards.
     */
    class AndroidLooperHost implements LooperHost {
        public final Looper looper;

        public AndroidLooperHost(Looper looper) {
            this.looper = looper;
        }
    }

}
