package market.neel.app.ui.auth;

import app.injection.BaseActivity;

import auth.AuthActivityInjector;

/**
 * A base for AuthActivity that injects it once a Context is available.
 */
public abstract class AuthActivityBase extends BaseActivity {

    public boolean injectedAuth = false;

    public AuthActivityBase() {
        super();
        // Injection waits until a Context is available; injectIfNecessary guards against repeats.
        addOnContextAvailableListener(context -> injectIfNecessary());
    }

    @Override
    public void injectIfNecessary() {
        // injectedAuth limits injection to a single run per instance.
        if (!injectedAuth) {
            injectedAuth = true;
            ((AuthActivityInjector) generatedComponent()).injectAuth((AuthActivity) this);
        }
    }
}
