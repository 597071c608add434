/*
 * Provider that creates a new AppLifecycleListener on every get; InstanceHolder keeps one shared
 * factory, created when the holder class is first used.
 */
package app.provider;

import javax.inject.Provider;

public final class LazyInstanceFactory implements Provider {
    @Override
    public Object get() {
        return new AppLifecycleListener();
    }

    /**
     * Holds the shared factory instance.
     */
    public static final class InstanceHolder {
        public static final LazyInstanceFactory INSTANCE = new LazyInstanceFactory();
    }
}
