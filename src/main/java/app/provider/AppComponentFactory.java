/*
 * Assembles a SessionTracker from ten providers. The constructor stores each provider, and every
 * get call asks all of them for a value and passes the values to the SessionTracker constructor.
 * Each call builds a new SessionTracker.
 */
package app.provider;

import android.content.Context;

import javax.inject.Provider;

import app.metrix.core.ConfigManager;
import app.metrix.core.LifecycleState;
import app.metrix.core.ServerTimeManager;

import app.messaging.ApiClient;
import app.messaging.EventRecord;

import app.prefs.PreferenceStore;

/**
 * Builds a SessionTracker from its injected dependencies.
 */
public final class AppComponentFactory implements Provider {
    /**
     * Field names do not match the types they hold (configProvider holds ServerTimeManager), so
     * match fields by their type parameter, not by name.
     */
    public final Provider<ServerTimeManager> configProvider;
    public final Provider<PreferenceStore> apiProvider;
    public final Provider<SessionIdProvider> deviceProvider;
    public final Provider<Context> contextProvider;
    public final Provider<LifecycleState> attributionProvider;
    public final Provider<LastSessionHolder> settingsProvider;
    public final Provider<EventRecord> storeProvider;
    public final Provider<ConfigManager> eventProvider;
    public final Provider<AppLifecycleListener> sessionProvider;
    public final Provider<ApiClient> networkProvider;

    /**
     * Parameters p to p10 follow the SessionTracker argument order, not the field declaration
     * order, and callers must pass providers in exactly this order.
     */
    public AppComponentFactory(Provider<ServerTimeManager> p, Provider<EventRecord> p2, Provider<ConfigManager> p3, Provider<LifecycleState> p4, Provider<AppLifecycleListener> p5, Provider<SessionIdProvider> p6, Provider<ApiClient> p7, Provider<Context> p8, Provider<LastSessionHolder> p9, Provider<PreferenceStore> p10) {
        super();
        configProvider = p;
        storeProvider = p2;
        eventProvider = p3;
        attributionProvider = p4;
        sessionProvider = p5;
        deviceProvider = p6;
        networkProvider = p7;
        contextProvider = p8;
        settingsProvider = p9;
        apiProvider = p10;
    }

    @Override
    public Object get() {
        // Every provider is queried on each call, so a provider that creates new objects gives
        // each SessionTracker its own dependencies.
        return new SessionTracker(
                (ServerTimeManager) this.configProvider.get(),
                (EventRecord) this.storeProvider.get(),
                (ConfigManager) this.eventProvider.get(),
                (LifecycleState) this.attributionProvider.get(),
                (AppLifecycleListener) this.sessionProvider.get(),
                (SessionIdProvider) this.deviceProvider.get(),
                (ApiClient) this.networkProvider.get(),
                (Context) this.contextProvider.get(),
                (LastSessionHolder) this.settingsProvider.get(),
                (PreferenceStore) this.apiProvider.get());
    }
}
