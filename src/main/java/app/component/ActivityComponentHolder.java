/*
 * Lazily builds and caches one activity-level dependency component per holder. generatedComponent
 * guards creation with double-checked locking on lock and the volatile component field, so once
 * createComponent succeeds its result is returned on every later call from any thread.
 * createComponent gets the builder through an entry point on the ActivityViewModelHolder made in
 * the constructor, which supplies the retained parent component. It then binds the activity and
 * builds. If the application is not a GeneratedComponentManager, it throws, with a separate
 * message for the plain Application class.
 */
package app.component;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

import java.util.Objects;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.Preconditions;

public class ActivityComponentHolder implements GeneratedComponentManager<Object> {
    public final Activity activity;
    public final GeneratedComponentManager<ActivityRetainedComponent> componentProvider;
    /**
     * Null until the first successful generatedComponent call; volatile so a thread that sees a
     * non-null value also sees the fully built component.
     */
    public volatile Object component;
    public final Object lock = new Object();

    public ActivityComponentHolder(Activity activity) {
        this.activity = activity;
        // The cast requires the activity to be a ComponentActivity, or the constructor throws
        // ClassCastException; this holder is the parent whose entry point supplies the builder.
        this.componentProvider = new ActivityViewModelHolder((ComponentActivity) activity);
    }

    /**
     * Only an application that is itself a GeneratedComponentManager can supply the builder. Otherwise this
     * always throws, with a separate message when the plain Application class is in use.
     */
    public Object createComponent() {
        if (activity.getApplication() instanceof GeneratedComponentManager) {
            ActivityComponentBuilder componentBuilder = EntryPoints.get(componentProvider,
                    ActivityComponentManager.ActivityComponentBuilderEntryPoint.class).activityComponentBuilder();
            // The activity is checked for null before binding, and the builder requirement check
            // confirms it was set before build runs.
            Objects.requireNonNull(activity);
            componentBuilder.activity(activity);
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // The activity component is created inside the retained component that owns the builder.
            return componentBuilder.build();
        }
        if (Application.class.equals(activity.getApplication().getClass())) {
            throw new IllegalStateException(
                    "Hilt Activity must be attached to an @HiltAndroidApp Application. "
                            + "Did you forget to specify your Application's class name in your manifest's "
                            + "<application />'s android:name attribute?");
        }

        throw new IllegalStateException(
                "Hilt Activity must be attached to an @AndroidEntryPoint Application. "
                        + "Found: "
                        + activity.getApplication().getClass());
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                // Checked again under the lock because another thread may have built the component
                // while this one waited.
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public interface ActivityEntryPoint {
        ActivityComponentBuilder builder();
    }
}
