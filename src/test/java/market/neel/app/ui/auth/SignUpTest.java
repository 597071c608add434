package market.neel.app.ui.auth;

import static market.neel.app.ui.wallet.WalletSession.alertText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import market.neel.app.R;
import market.neel.app.ui.auth.fragment.LoginFragment;
import market.neel.app.ui.auth.fragment.SignUpFragment;
import market.neel.app.ui.auth.fragment.VerificationFragment;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.WalletTestBase;

/**
 * A new user signs up from the sign-in screen (a repeat that differs is refused first), types the
 * SMS code and reaches the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends WalletTestBase {

    @Test
    public void signUpOpensTheWallet() throws Exception {
        AuthActivity auth = openAuth();
        SignUpFragment signUp = openSignUp(auth);
        signUp.binding.edtPhoneNumber.setText("09125556666");
        signUp.binding.edtPassword.setText("Secret123");
        signUp.binding.edtRepeatPassword.setText("Secret124");
        signUp.binding.buttonSignUp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A repeat that differs is refused with the app's own message, on the same screen.
        assertEquals(auth.getString(R.string.passcode_and_repeat_not_equals_2), alertText(auth));
        assertTrue(current(auth) instanceof SignUpFragment);

        signUp.binding.edtRepeatPassword.setText("Secret123");
        signUp.binding.buttonSignUp.performClick();

        VerificationFragment verify = waitFor(() -> current(auth) instanceof VerificationFragment
                ? (VerificationFragment) current(auth) : null);
        // After the 60 s countdown the resend link asks the server for a new code.
        String firstCode = server.lastCode("09125556666");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        verify.binding.textViewResendSms.performClick();
        waitFor(() -> firstCode.equals(server.lastCode("09125556666")) ? null : "resent");
        verify.binding.edtVerificationCode.setText(server.lastCode("09125556666"));
        verify.binding.verificationBtn.performClick();

        waitForWallet(auth);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("Login", false));
    }

    @Test
    public void passwordWithoutUpperCaseIsRefused() {
        AuthActivity auth = openAuth();
        SignUpFragment signUp = openSignUp(auth);
        signUp.binding.edtPhoneNumber.setText("09125557777");
        signUp.binding.edtPassword.setText("secret123");
        signUp.binding.edtRepeatPassword.setText("secret123");
        signUp.binding.buttonSignUp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(auth.getString(R.string.invalid_password), alertText(auth));
        assertTrue(current(auth) instanceof SignUpFragment);
    }

    @After
    public void closeScreens() {
        closeAuth();
    }

    private static final List<ActivityController<AuthActivity>> opened = new ArrayList<>();

    static AuthActivity openAuth() {
        opened.add(Robolectric.buildActivity(AuthActivity.class).setup());
        return opened.get(opened.size() - 1).get();
    }

    /** Destroys the auth screens a test opened: the auth LiveData are static, so a screen left alive would take the next test's answers. */
    static void closeAuth() {
        opened.forEach(ActivityController::destroy);
        opened.clear();
    }

    static Fragment current(AuthActivity auth) {
        Fragment host = auth.getSupportFragmentManager().getFragments().get(0);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static SignUpFragment openSignUp(AuthActivity auth) {
        ((LoginFragment) current(auth)).binding.textViewSignUp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SignUpFragment) current(auth);
    }

    /**
     * Waits for the wallet to be started; the started-activity queue is shared, so SplashActivity's
     * start of AuthActivity may come first.
     */
    static void waitForWallet(android.app.Activity activity) throws InterruptedException {
        waitFor(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            return started != null && WalletActivity.class.getName().equals(started.getComponent().getClassName())
                    ? started : null;
        });
    }

    /** Runs the main looper until the supplier answers something (5 s at most). */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
