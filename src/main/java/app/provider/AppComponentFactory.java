package app.provider;

import android.content.Context;

import app.metrix.core.ConfigManager;
import app.metrix.core.LifecycleState;
import app.metrix.core.ServerTimeManager;

import app.messaging.ApiClient;
import app.messaging.EventRecord;

import app.prefs.PreferenceStore;

/**
 * Builds a SessionTracker from its injected dependencies.
 */
public final class AppComponentFactory implements wb.a_2 {
    /**
     * Match providers by their generic type, not by field name.
     */
    public final wb.a_2<ServerTimeManager> configProvider;
    public final wb.a_2<PreferenceStore> apiProvider;
    public final wb.a_2<SessionIdProvider> deviceProvider;
    public final wb.a_2<Context> contextProvider;
    public final wb.a_2<LifecycleState> attributionProvider;
    public final wb.a_2<LastSessionHolder> settingsProvider;
    public final wb.a_2<EventRecord> storeProvider;
    public final wb.a_2<ConfigManager> eventProvider;
    public final wb.a_2<AppLifecycleListener> sessionProvider;
    public final wb.a_2<ApiClient> networkProvider;

    /**
     * The parameter order differs from the field order. Callers must pass providers in exactly
     * this sequence.
     */
    public AppComponentFactory(wb.a_2<ServerTimeManager> p, wb.a_2<EventRecord> p2, wb.a_2<ConfigManager> p3, wb.a_2<LifecycleState> p4, wb.a_2<AppLifecycleListener> p5, wb.a_2<SessionIdProvider> p6, wb.a_2<ApiClient> p7, wb.a_2<Context> p8, wb.a_2<LastSessionHolder> p9, wb.a_2<PreferenceStore> p10) {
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

    /**
     * Each call builds a new SessionTracker from fresh provider values. Nothing is cached here.
     */
    @Override
    public Object get() {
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
