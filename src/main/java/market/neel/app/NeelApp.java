package market.neel.app;

import app.di2.BaseApplication;

/**
 * The application. Its base class supplies the dependency graph (AppComponent) that every
 * activity and fragment is injected from.
 */
public class NeelApp extends BaseApplication {

    /**
     * The running application, set at the start of onCreate.
     */
    public static NeelApp instance;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }
}
