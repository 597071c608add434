package app.di2;

import android.app.Application;

import app.di.ContextHolder;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Supplies the application component: builds AppComponent around the application's context.
 * BaseApplication hands one to its component manager, which calls get() once, on the first
 * request for the component.
 */
public final class AppComponentSupplier implements ComponentSupplier {

    /**
     * The application whose context the component's context module holds.
     */
    public final Application application;

    public AppComponentSupplier(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return AppComponent.builder()
                .contextModule(new ContextHolder(application))
                .build();
    }
}
