package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * The listener that is added to trigger injection for activities.
 */
public class ActivityInjectionCallback implements OnContextAvailableListener {

    public final InjectableActivity activity;

    public ActivityInjectionCallback(InjectableActivity activity) {
        this.activity = activity;
    }

    /**
     * This may run more than once. injectIfNecessary turns repeat calls into no-ops.
     */
    @Override
    public void onContextAvailable(Context context) {
        activity.injectIfNecessary();
    }
}
