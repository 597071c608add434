/*
 * Returns the app's default SharedPreferences, looked up on every call through NeelApp.instance,
 * which must already be set.
 */
package app.secure;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import market.neel.app.NeelApp;

public final class PrefsProvider {
    public final SharedPreferences getPreferences() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(NeelApp.instance.getApplicationContext());
        return defaultSharedPreferences;
    }

}
