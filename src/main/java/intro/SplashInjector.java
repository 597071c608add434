package intro;

import market.neel.app.ui.intro.SplashActivity;

public interface SplashInjector {
    /**
     * The activity component implements this to set the splash screen's sessionStore.
     */
    void injectSplash(SplashActivity splashActivity);
}
