package app.injection;

import androidx.lifecycle.c0_2;

import e.h_2;

/**
 * An activity that builds its component lazily and injects itself once a context is available.
 */
public abstract class InjectableActivity
        extends h_2 implements ea.b_2 {

    public final Object componentLock = new Object();
    public volatile ca.a_2 componentManager;
    public boolean injected = false;

    public InjectableActivity() {
        // Injection runs when the context becomes available
        n(new ActivityInjectionCallback(this));
    }

    /**
     * Double-checked locking builds the component manager at most once. volatile makes the
     * finished instance visible to other threads.
     */
    @Override
    public final Object g() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ca.a_2(this);
                }
            }
        }
        return componentManager.g();
    }

    @Override
    public c0_2.b_2 j() {
        return ba.a_2.a(this);
    }

    /**
     * The flag makes injection run once. The cast requires every subclass to be a BaseActivity.
     */
    public void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((ActivityInjector) g()).injectActivity((BaseActivity) this);
        }
    }
}
