package app.component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Lazily builds one fragment component per holder, as a child of the component found through
 * fragment.getHost().
 */
public class FragmentComponentHolder implements GeneratedComponentManager<Object> {
    public final Fragment fragment;
    public volatile Object component;
    public final Object lock = new Object();

    public FragmentComponentHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Walks down nested ContextWrappers until it reaches an Activity or a context that is not a
     * wrapper. An Activity or a non-wrapper input is returned as it is, and null returns null.
     */
    public static final Context unwrapContext(final Context context) {
        Context localContext = context;
        while ((localContext instanceof ContextWrapper) && !(localContext instanceof Activity)) {
            localContext = ((ContextWrapper) localContext).getBaseContext();
        }
        return localContext;
    }

    public final Object createComponent() {
        // fragment.getHost() must be non-null and a GeneratedComponentManager before the builder is
        // looked up. It is called anew for each check.
        Objects.requireNonNull(
                fragment.getHost(),
                "Hilt Fragments must be attached before creating the component."
        );
        Preconditions.checkState(
                fragment.getHost() instanceof GeneratedComponentManager,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
                fragment.getHost().getClass()
        );

        // The builder comes from fragment.getHost()'s entry point, so the new component is created
        // under that component.
        FragmentComponentBuilder componentBuilder = EntryPoints.get(fragment.getHost(),
                FragmentComponentManager.FragmentComponentBuilderEntryPoint.class).fragmentComponentBuilder();
        Objects.requireNonNull(fragment);
        componentBuilder.fragment(fragment);
        dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        // The fragment component is created inside the activity component that owns the builder.
        return componentBuilder.build();
    }

    @Override
    public Object generatedComponent() {
        // Double-checked locking keeps createComponent to one call when threads race.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public interface FragmentEntryPoint {
        FragmentComponentBuilder builder();
    }
}
