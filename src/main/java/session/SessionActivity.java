package session;

import app.injection.InjectableActivity;
import intro.SplashInjector;
import market.neel.app.ui.intro.SplashActivity;

/**
 * Hilt base of SplashActivity. When the activity's context becomes available (inside onCreate,
 * before the subclass's own code runs) the activity component injects its sessionStore.
 */
public abstract class SessionActivity extends InjectableActivity {

    /**
     * Injects once per instance, through SplashInjector rather than the generic ActivityInjector.
     */
    @Override
    public void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((SplashInjector) generatedComponent()).injectSplash((SplashActivity) this);
        }
    }
}
