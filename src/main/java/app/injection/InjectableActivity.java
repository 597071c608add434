/*
 * Lets an AppCompatActivity inject itself. The constructor registers an ActivityInjectionCallback,
 * whose context-available event calls injectIfNecessary. That method obtains the Hilt activity
 * component from generatedComponent, which builds it on first use, and passes this activity to
 * injectActivity. The component manager is created once and reused for every later call.
 */
package app.injection;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An activity that builds its component lazily and injects itself once a context is available.
 */
public abstract class InjectableActivity
        extends AppCompatActivity implements GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();
    /**
     * volatile so that the double-checked lock in generatedComponent shows other threads a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public InjectableActivity() {
        // Injection runs when the context becomes available
        addOnContextAvailableListener(new ActivityInjectionCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * injected is set before injecting, so a repeated or re-entrant call does nothing. Concrete
     * subclasses must extend BaseActivity, or the cast throws ClassCastException.
     */
    public void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent()).injectActivity((BaseActivity) this);
        }
    }
}
