package market.neel.app.ui.auth;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import viewmodel.SignUpViewModel;

import market.neel.app.R;

/**
 * Hosts the auth navigation graph (login, sign-up with its SMS code, the two-step login dialog and
 * password recovery). Its one loading dialog is the {@code delegate} the base activity builds; the
 * auth screens show it before a request and close it through dismissLoadingDialog.
 */
public class AuthActivity extends AuthActivityBase {

    /**
     * Set by AppUtils.restartToAuth when the wallet ends the session: the auth screens then start
     * over at the login screen. Read and cleared in onCreate.
     */
    public static boolean navigateToList;

    /**
     * Injected by the activity component.
     */
    public SignUpViewModel sessionStore;

    public NavController navController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.authNavHostFragment))
                .getNavController();
        if (navigateToList) {
            navigateToList = false;
            // The login screen is the graph's start, so everything above it is dropped.
            navController.popBackStack(R.id.loginFragment, false);
        }
    }

    /**
     * One step back in the auth graph; on its first screen the activity closes.
     */
    public void goBack() {
        if (!navController.popBackStack()) {
            finish();
        }
    }

    /**
     * Guarded so dismiss runs only on a dialog that exists and is showing.
     */
    public void dismissLoadingDialog() {
        if (delegate != null && delegate.isShowing()) {
            delegate.dismiss();
        }
    }
}
