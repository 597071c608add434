package auth;

import market.neel.app.ui.auth.AuthActivity;

public interface AuthActivityInjector {
    /**
     * The activity component implements this to set the auth screen's sessionStore.
     */
    void injectAuth(AuthActivity authActivity);
}
