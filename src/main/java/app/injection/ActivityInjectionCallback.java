package app.injection;

import android.content.Context;

/**
 * The listener that is added to trigger injection for activities.
 */
public class ActivityInjectionCallback implements b.b_2 {

    public final InjectableActivity activity;

    public ActivityInjectionCallback(InjectableActivity activity) {
        this.activity = activity;
    }

    /**
     * This may run more than once. injectIfNecessary turns repeat calls into no-ops.
     */
    @Override
    public void a(Context context) {
        activity.injectIfNecessary();
    }
}
