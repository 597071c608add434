/*
 * Bundles the activity-level Hilt entry points and the app's activity injector interfaces into one
 * abstract type. AppComponent's ActivityComponent extends it, so the one object built per activity
 * answers the view-model factory request, hands out fragment builders, and takes the inject calls.
 */
package app.di2;

import auth.AuthActivityInjector;
import app.injection.ActivityInjector;
import hub.HubTestInjector;
import intro.SplashInjector;
import app.viewmodel.wallet.WalletActivityComponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent,
        HubTestInjector,
        AuthActivityInjector,
        ActivityInjector,
        SplashInjector,
        WalletActivityComponent {
}
