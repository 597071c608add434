package app.metrix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.prefs.ExpiryPolicy;
import app.prefs.PreferenceStore;
import app.provider.MultiProviderFactory;

/**
 * The analytics module's session times follow the server's clock: a gap of an hour or more
 * between the server and the device is applied (and kept in the module's store), a smaller one
 * is ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTimeManagerTest {

    private static final long HOUR = TimeUnit.HOURS.toMillis(1);

    @Test
    public void onlyAnHourOrMoreOfServerClockGapIsApplied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServerTimeManager time = new ServerTimeManager(store(app));

        time.updateServerDifference(serverTime(TimeUnit.MINUTES.toMillis(2)));
        assertEquals(0, time.getServerDifference().toMillis());

        time.updateServerDifference(serverTime(2 * HOUR));
        assertTrue(Math.abs(time.getServerDifference().toMillis() - 2 * HOUR) < 1000);
        long now = System.currentTimeMillis();
        assertTrue(Math.abs(time.currentServerTime().toMillis() - (now + 2 * HOUR)) < 1000);

        // The store writes it to "metrix_store" after its 500 ms window; a new start reads it back.
        for (int i = 0; i < 60 && !app.getSharedPreferences("metrix_store", 0).contains("server_time_difference"); i++) {
            Thread.sleep(50);
        }
        ServerTimeManager restarted = new ServerTimeManager(store(app));
        assertEquals(time.getServerDifference(), restarted.getServerDifference());
    }

    private static PreferenceStore store(Application app) {
        return (PreferenceStore) new MultiProviderFactory(MoshiProvider::new, () -> app, 2).get();
    }

    private static ExpiryPolicy serverTime(long aheadMillis) {
        return new ExpiryPolicy(System.currentTimeMillis() + aheadMillis, TimeUnit.MILLISECONDS);
    }
}
