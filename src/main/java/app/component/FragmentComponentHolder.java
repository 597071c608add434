package app.component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import app.di2.FragmentComponentBuilder;
import checks.Preconditions;
import checks.Requirements;
import di.AppComponentImpl;
import managers.ComponentManager;

/**
 * Lazily builds one fragment component per holder, as a child of the component found through
 * fragment.z().
 */
public class FragmentComponentHolder implements ComponentManager<Object> {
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
        // fragment.z() must be non-null and a ComponentManager before the builder is looked up. It
        // is called anew for each check.
        Objects.requireNonNull(
                fragment.z(),
                "Hilt Fragments must be attached before creating the component."
        );
        Preconditions.checkState(
                fragment.z() instanceof ComponentManager,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
                fragment.z().getClass()
        );

        // The builder comes from fragment.z()'s entry point, so the new component is created under
        // that component.
        FragmentComponentBuilder componentBuilder = Preconditions.getEntryPoint(fragment.z(), FragmentEntryPoint.class).builder();
        AppComponentImpl.RetainedComponentImpl.ActivityComponentImpl.FragmentBuilder builder =
                (AppComponentImpl.RetainedComponentImpl.ActivityComponentImpl.FragmentBuilder) componentBuilder;
        Objects.requireNonNull(fragment);
        builder.fragment = fragment;
        Requirements.checkSet(fragment, Fragment.class);
        // The fragment component is created inside the activity component that owns the builder.
        return builder.this$2.new FragmentComponentImpl(builder.fragment, null);
    }

    @Override
    public Object provideComponent() {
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
