package app.component;

import appcontext.ContextModule;
import checks.Requirements;
import di.AppComponentImpl;
import di.AppComponentSupplier;
import id.ServiceModule;
import managers.ComponentManager;
import modules.AppModule;

/**
 * Builds the application component on first request and returns that one instance afterwards.
 */
public final class ApplicationComponentHolder implements ComponentManager<Object> {
    public final ComponentSupplier parentEntryPoint;
    public volatile Object component;
    public final Object lock = new Object();

    public ApplicationComponentHolder(ComponentSupplier parentEntryPoint) {
        this.parentEntryPoint = parentEntryPoint;
    }

    @Override
    public Object provideComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    // The supplier must be an AppComponentSupplier, or the first call throws
                    // ClassCastException.
                    AppComponentSupplier supplier = (AppComponentSupplier) parentEntryPoint;
                    // The context module is built from the supplier's this$0 and checked before
                    // the component uses it.
                    ContextModule contextModule = new ContextModule(supplier.this$0);
                    Requirements.checkSet(contextModule, ContextModule.class);
                    AppModule appModule = new AppModule<>(7);
                    ServiceModule serviceModule = new ServiceModule();
                    component = new AppComponentImpl(contextModule, appModule, serviceModule, null);
                }
            }
        }
        return component;
    }
}
