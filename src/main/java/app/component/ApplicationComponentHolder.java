/*
 * Lazily builds the application-wide component on the first generatedComponent call and returns
 * the same object afterwards. Creation is guarded by double-checked locking on lock and the
 * volatile component field. The component is assembled from three modules: a context module made
 * from the supplier's application, a database module and a ForceLanguage module.
 */
package app.component;

import app.di.ContextHolder;
import app.di2.AppComponent;
import app.di2.AppComponentSupplier;
import app.language.ForceLanguage;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.Preconditions;
import database.DatabaseModule;

public final class ApplicationComponentHolder implements GeneratedComponentManager<Object> {
    public final ComponentSupplier parentEntryPoint;
    public volatile Object component;
    public final Object lock = new Object();

    public ApplicationComponentHolder(ComponentSupplier parentEntryPoint) {
        this.parentEntryPoint = parentEntryPoint;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    // Requires the supplier given to the constructor to be an
                    // AppComponentSupplier; any other ComponentSupplier throws ClassCastException
                    // on first use.
                    AppComponentSupplier supplier = (AppComponentSupplier) parentEntryPoint;
                    // The context module is built from the supplier's application and checked
                    // before the component uses it.
                    ContextHolder contextModule = new ContextHolder(supplier.application);
                    Preconditions.checkBuilderRequirement(contextModule, ContextHolder.class);
                    DatabaseModule appModule = new DatabaseModule();
                    ForceLanguage serviceModule = new ForceLanguage();
                    // The ForceLanguage instance fills the builder's networkModule slot.
                    component = AppComponent.builder()
                            .contextModule(contextModule)
                            .databaseModule(appModule)
                            .networkModule(serviceModule)
                            .build();
                }
            }
        }
        return component;
    }
}
