package app.provider;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import io.reactivex.rxjava3.observers.TestObserver;
import market.neel.app.ui.intro.SplashActivity;

/**
 * The analytics module starts with the app: opening and leaving an activity hands its name to the
 * module's AppLifecycleListener (resumed names, then paused names), where session tracking starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleListenerTest {

    @Test
    public void openingAndLeavingTheStartScreenReachesTheModule() {
        AppLifecycleListener listener = MetrixInitializer.INSTANCE.getAppLifecycleListener$app();
        TestObserver<String> resumed = listener.getActivityNames$app().skip(resumedBefore(listener)).test();
        TestObserver<String> paused = listener.getActivityStarts$app().skip(pausedBefore(listener)).test();

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName()))
                .setup();
        resumed.assertValues("SplashActivity");
        paused.assertNoValues();

        splash.pause().stop().destroy();
        paused.assertValues("SplashActivity");
        assertEquals(Collections.singletonList("SplashActivity"), resumed.values());
    }

    /** A relay replays its last value to a new subscriber; the test skips it. */
    private static long resumedBefore(AppLifecycleListener listener) {
        return listener.getActivityNames$app().hasValue() ? 1 : 0;
    }

    private static long pausedBefore(AppLifecycleListener listener) {
        return listener.getActivityStarts$app().hasValue() ? 1 : 0;
    }
}
