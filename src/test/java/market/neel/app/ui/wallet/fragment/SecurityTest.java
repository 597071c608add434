/*
 * Robolectric tests drive the wallet's security screen against the test server: changing the
 * two-step method, changing the password, and the checks on a new password. Each test signs in its
 * own phone number through WalletSession, opens the screen with openSecurity, and reads results
 * from alert banners or dialogs. logIn closes the wallet session and starts a separate
 * AuthActivity, whose controller is kept in the auth field so closeAuth can end it after the test.
 * The two-step and password tests finish with that fresh log-in, to show the server kept the
 * change.
 */
package market.neel.app.ui.wallet.fragment;

import static market.neel.app.ui.wallet.SettingsTest.dialog;
import static market.neel.app.ui.wallet.SettingsTest.openSettings;
import static market.neel.app.ui.wallet.SettingsTest.tapRow;
import static market.neel.app.ui.wallet.WalletSession.alertText;
import static market.neel.app.ui.wallet.WalletSession.waitForAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.dialog.PasswordChangedDialog;
import market.neel.app.R;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.auth.fragment.LoginFragment;
import market.neel.app.ui.auth.fragment.TwoStepLoginDialog;
import market.neel.app.ui.wallet.SettingsFragment;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.WalletSession;
import market.neel.app.ui.wallet.WalletTestBase;
import market.neel.app.ui.wallet.dialog.TwoStepVerificationDialog;

/**
 * The security screen, opened from the settings list: the two-step method and the password change.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest extends WalletTestBase {

    /**
     * Set only by logIn, so it stays null in a test that never logs in again; closeAuth relies on
     * that.
     */
    private ActivityController<AuthActivity> auth;

    @After
    public void closeAuth() {
        if (auth != null) {
            // Moves the auth activity through pause, stop and destroy, so its lifecycle ends with
            // the test.
            auth.pause().stop().destroy();
        }
    }

    /** Opens the security screen from the settings list. */
    public static SecurityScreenFragment openSecurity(WalletSession s) throws Exception {
        SettingsFragment settings = openSettings(s);
        // Row index 1 of the settings list is the security row, as the wait on the next line
        // confirms.
        tapRow((RecyclerView) settings.binding.recyclerView, 1);
        // waitFor keeps polling until the supplier gives a non-null value, so the cast runs only
        // once the current screen is a SecurityScreenFragment.
        return WalletSession.waitFor(() -> s.current() instanceof SecurityScreenFragment ? (SecurityScreenFragment) s.current() : null);
    }

    /** Opens the sign-in screen and logs in with {@code password}. */
    private LoginFragment logIn(String phone, String password) throws Exception {
        // The app's screens are closed first (the auth screens share static LiveData).
        session.close();
        // setup() takes the activity through create, start and resume, so its first screen exists
        // for the next line.
        auth = Robolectric.buildActivity(AuthActivity.class, new Intent()).setup();
        // The login fragment is expected to be the auth activity's primary screen; the cast fails
        // if another screen shows first.
        LoginFragment login = (LoginFragment) WalletSession.waitFor(() -> WalletSession.primary(auth.get()));
        login.binding.edtPhoneNumber.setText(phone);
        login.binding.edtPassword.setText(password);
        // Returns right after the click; each caller waits for the outcome it expects.
        login.binding.buttonLogin.performClick();
        return login;
    }

    @Test
    public void twoStepMethodChangesToMobileNumber() throws Exception {
        // Every test uses a different number, so accounts on the server do not carry state from
        // one test to another.
        session = WalletSession.signIn(server, "09126660001");
        WalletActivity wallet = session.wallet;
        SecurityScreenFragment security = openSecurity(session);
        security.layoutBinding.layoutTwoStepVerification.performClick();
        TwoStepVerificationDialog d = dialog(session, TwoStepVerificationDialog.class);
        // selectedType holds the method as a string; a fresh account reads "None".
        assertEquals("None", d.binding.selectedType);

        // Email needs a verified address, which this account has not.
        d.binding.emailContainer.performClick();
        // With email chosen but no verified address, the server's refusal appears as the
        // BadVerificationTargetException text.
        d.binding.submitButton.performClick();
        waitForAlert(wallet, wallet.getString(R.string.BadVerificationTargetException));

        // The dialog closes with the message; the method is still the old one.
        security.layoutBinding.layoutTwoStepVerification.performClick();
        // A new dialog instance is fetched, since the first one closed with the alert.
        TwoStepVerificationDialog again = dialog(session, TwoStepVerificationDialog.class);
        assertEquals("None", again.binding.selectedType);
        again.binding.mobileContainer.performClick();
        again.binding.submitButton.performClick();
        waitForAlert(wallet, wallet.getString(R.string.two_step_verification_successfully_changed));

        // The next log-in asks for the code sent by SMS.
        logIn("09126660001", "Secret123");
        // The test passes only if the code dialog appears; otherwise waitFor fails when it times
        // out.
        WalletSession.waitFor(() -> {
            // The code dialog sits in the child fragment manager of the activity's first fragment,
            // not in the activity's own manager.
            Fragment host = auth.get().getSupportFragmentManager().getFragments().get(0);
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof TwoStepLoginDialog) {
                    return f;
                }
            }
            return null;
        });
    }

    @Test
    public void passwordChangeEndsTheSession() throws Exception {
        session = WalletSession.signIn(server, "09126660002");
        WalletActivity wallet = session.wallet;
        SecurityScreenFragment security = openSecurity(session);
        security.layoutBinding.layoutChangePassword.performClick();
        // The password form replaces the security screen as the current screen of the wallet.
        ChangePasswordFragment change = WalletSession.waitFor(() -> session.current() instanceof ChangePasswordFragment
                ? (ChangePasswordFragment) session.current() : null);

        // A wrong current password is refused by the server.
        change.binding.currentPasswordInput.setText("Wrong1234");
        change.binding.newPasswordInput.setText("NewSecret9");
        change.binding.repeatPasswordInput.setText("NewSecret9");
        change.binding.btnConfirm.performClick();
        // The fields keep their text after the refusal, so the next attempt only swaps in the
        // right current password.
        waitForAlert(wallet, wallet.getString(R.string.BadCredentialsException));

        change.binding.currentPasswordInput.setText("Secret123");
        change.binding.btnConfirm.performClick();
        // This dialog appears only once the server has accepted the new password.
        PasswordChangedDialog done = dialog(session, PasswordChangedDialog.class);
        ((android.view.View) done.binding.firstView).performClick();

        // The new password logs in.
        logIn("09126660002", "NewSecret9");
        // Reaching WalletActivity from the auth activity shows that the new password signs in.
        WalletSession.next(auth.get(), WalletActivity.class);
    }

    /** Rule: the new password needs 8 characters with a lower- and an upper-case letter and a digit, and must equal its repeat. */
    @Test
    public void newPasswordRuleAndRepeat() throws Exception {
        session = WalletSession.signIn(server, "09126660003");
        WalletActivity wallet = session.wallet;
        SecurityScreenFragment security = openSecurity(session);
        security.layoutBinding.layoutChangePassword.performClick();
        ChangePasswordFragment change = WalletSession.waitFor(() -> session.current() instanceof ChangePasswordFragment
                ? (ChangePasswordFragment) session.current() : null);
        change.binding.currentPasswordInput.setText("Secret123");
        change.binding.btnConfirm.performClick();
        // With the new and repeat fields still empty, the form stops with empty_fields before any
        // rule check.
        assertEquals(wallet.getString(R.string.empty_fields), alertText(wallet));

        // Each string breaks one part of the rule: the first has no upper-case letter, the second
        // has only 7 characters, the third has no digit.
        for (String weak : new String[]{"secret123", "Secret1", "SecretSecret"}) {
            change.binding.newPasswordInput.setText(weak);
            change.binding.repeatPasswordInput.setText(weak);
            change.binding.btnConfirm.performClick();
            // The weak value is the assertion's message, so a failure names the password that
            // slipped through.
            assertEquals(weak, wallet.getString(R.string.invalid_password), alertText(wallet));
        }
        change.binding.newPasswordInput.setText("NewSecret9");
        change.binding.repeatPasswordInput.setText("NewSecret8");
        change.binding.btnConfirm.performClick();
        // Both values meet the rule but differ by their last digit, so only the repeat check can
        // refuse them.
        assertEquals(wallet.getString(R.string.passcode_and_repeat_not_equals_2), alertText(wallet));
        // A refusal made in the form itself leaves the password screen open.
        assertTrue(session.current() instanceof ChangePasswordFragment);
    }
}
