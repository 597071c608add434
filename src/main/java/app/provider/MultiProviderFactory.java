/*
 * One Provider class serves four bindings, chosen by type: 0 builds a SessionIdProvider, 1 a
 * DeviceInfoProvider, 2 a PreferenceStore, and any other value looks up the TelephonyManager. Both
 * constructors only store their arguments. Each get call pulls fresh values from the stored
 * providers and builds a new object.
 */
package app.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import app.metrix.core.LegacyDatabaseHolder;
import app.metrix.core.MoshiProvider;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import module.AppModule;

import app.prefs.DeviceInfoProvider;
import app.prefs.PreferenceStore;

public final class MultiProviderFactory implements Provider {
    // Selects which binding get() provides
    public final int type;
    public final Object delegate;
    public final Provider provider;

    /**
     * Fixes type at 3, so get takes the default branch, which needs delegate to be an AppModule.
     */
    public MultiProviderFactory(AppModule module, Provider p) {
        type = 3;
        delegate = module;
        provider = p;
    }

    /**
     * Every branch stores p as provider and p2 as delegate, so type only changes what get does.
     * For types 0 to 2, delegate must itself be a Provider.
     */
    public MultiProviderFactory(Provider p, Provider p2, int i) {
        type = i;
        if (i != 1) {
            if (i != 2) {
                provider = p;
                delegate = p2;
                return;
            }
            provider = p;
            delegate = p2;
            return;
        }
        provider = p;
        delegate = p2;
    }

    @Override
    public Object get() {
        switch (type) {
            case 0:
                {
                    LegacyDatabaseHolder holder = (LegacyDatabaseHolder) this.provider.get();
                    PreferenceStore store = (PreferenceStore) ((Provider) this.delegate).get();
                    return new SessionIdProvider(holder, store);
                }
            case 1:
                {
                    Context context = (Context) this.provider.get();
                    TelephonyManager manager = (TelephonyManager) ((Provider) this.delegate).get();
                    return new DeviceInfoProvider(context, manager);
                }
            case 2:
                {
                    MoshiProvider moshi = (MoshiProvider) this.provider.get();
                    Context context = (Context) ((Provider) this.delegate).get();
                    Intrinsics.checkNotNullParameter(moshi, "moshi");
                    Intrinsics.checkNotNullParameter(context, "context");
                    // Mode 0 is Context.MODE_PRIVATE, and every PreferenceStore built here uses
                    // the same metrix_store file.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("metrix_store", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                    return new PreferenceStore(moshi, sharedPreferences);
                }
            default:
                {
                    AppModule module = (AppModule) this.delegate;
                    Context context = (Context) this.provider.get();
                    // requireNonNull and the Kotlin Intrinsics checks fail at once on null input,
                    // rather than later inside the objects built from it.
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(context, "context");
                    Object systemService = context.getApplicationContext().getSystemService("phone");
                    // Returns null instead of throwing when the phone service is missing or is not
                    // a TelephonyManager.
                    return (TelephonyManager) (!(systemService instanceof TelephonyManager) ? null : systemService);
                }
        }
    }
}
