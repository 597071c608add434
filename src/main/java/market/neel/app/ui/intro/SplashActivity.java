/*
 * Sends a launch either to the sign-in flow or to the wallet, based on the boolean "Login"
 * preference (false when unset). It then finishes, so back does not return here.
 */
package market.neel.app.ui.intro;

import android.content.Intent;
import android.os.Bundle;

import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.wallet.WalletActivity;

import session.SessionActivity;
import session.SessionStore;

public class SplashActivity extends SessionActivity {

    public SessionStore sessionStore;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sessionStore must already be set when onCreate runs, or this read throws.
        if (!sessionStore.repository.preferencesHelper.getPreferences().getBoolean("Login", false))
            startActivity(new Intent(this, AuthActivity.class));
        else
            startActivity(new Intent(this, WalletActivity.class));

        finish();
    }

}
