package app.secure;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class EncryptedPrefs {
    public SharedPreferences prefs;



    /**
     * If any step throws, the exception is only logged and prefs stays null, so callers must check
     * it before use.
     */
    public EncryptedPrefs(Context context) {
        try {
            i1.b_2.b_3 keyBuilder = new i1.b_2.b_3(context);
            keyBuilder.b(i1.b_2.c_2.AES256_GCM);

            this.prefs = i1.a_2.a(context,
                    "Neel_Encrypted_pref",
                    keyBuilder.a(),
                    i1.a_2.d_2.AES256_SIV,
                    i1.a_2.e_2.AES256_GCM);
        } catch (Exception e) {
            Log.i("SecureSharedPref", "SecureSharedPref Creating Exception : " + e.getLocalizedMessage() );
        }
    }
}
