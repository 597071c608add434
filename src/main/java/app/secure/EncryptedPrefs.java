/*
 * Opens an encrypted SharedPreferences file through a master key using the AES-256-GCM scheme. Key
 * names are encrypted with AES-256-SIV and values with AES-256-GCM. If creation throws, the
 * exception is only logged and prefs stays null, so callers must check it before use.
 */
package app.secure;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

public class EncryptedPrefs {
    public SharedPreferences prefs;



    public EncryptedPrefs(Context context) {
        try {
            MasterKey.Builder keyBuilder = new MasterKey.Builder(context);
            keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);

            this.prefs = EncryptedSharedPreferences.create(context,
                    "Neel_Encrypted_pref",
                    keyBuilder.build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Exception e) {
            Log.i("SecureSharedPref", "SecureSharedPref Creating Exception : " + e.getLocalizedMessage() );
        }
    }
}
