package app.di2;

import auth.AuthActivityInjector;
import app.injection.ActivityInjector;
import hub.HubTestInjector;
import intro.SplashInjector;
import app.viewmodel.wallet.WalletActivityComponent;

/**
 * Collects the activity-level injector interfaces, and ActivityComponent must implement each of
 * their methods.
 */
public abstract class ActivityComponentBase implements ba.a_2.a_3,
        ca.e_2.a_2,
        ea.a_2,
        HubTestInjector,
        AuthActivityInjector,
        ActivityInjector,
        SplashInjector,
        WalletActivityComponent {
}
