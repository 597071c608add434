/*
 * Application base that owns the Hilt component manager. Other code reaches the component through
 * generatedComponent(), and the app is injected at startup.
 */
package app.di2;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import market.neel.app.NeelApp;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AppComponentSupplier(this));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * Injection runs before super.onCreate(). The casts throw ClassCastException unless the
     * component is an AppInjector and this object is the concrete application class.
     */
    @Override
    public void onCreate(){
        ((AppInjector)generatedComponent()).inject((NeelApp)this);
        super.onCreate();
    }
}
