/*
 * Application injection hook; BaseApplication.onCreate calls it before super.onCreate().
 */
package app.di2;

import market.neel.app.NeelApp;

public interface AppInjector {
    void inject(NeelApp neelApp);
}
