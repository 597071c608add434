/*
 * Tests of the app lock driven through the security screen. switchOn taps the switch, types a new
 * PIN on LockFragment, repeats it on LockConfirmFragment and waits to return to
 * SecurityScreenFragment; leaveAndReturn pauses and resumes WalletActivity, which is what brings
 * up the lock screen while the lock is on. The PIN pad is operated by finding its buttons by their
 * digit text and clicking them. lockScreen and securityScreen poll until the destination is shown
 * and its layoutBinding is set.
 */
package market.neel.app.ui.wallet.fragment;

import static market.neel.app.ui.wallet.WalletSession.alertText;
import static market.neel.app.ui.wallet.fragment.SecurityTest.openSecurity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.biometric.BiometricPrompt;
import androidx.test.platform.app.InstrumentationRegistry;

import com.andrognito.pinlockview.PinLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;

import app.injection2.LockAuthCallback;
import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.WalletSession;
import market.neel.app.ui.wallet.WalletTestBase;

/**
 * The app lock, switched on and off on the security screen: a new PIN and its confirmation, the
 * lock screen when the user comes back to the app, the PIN or the fingerprint to open it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest extends WalletTestBase {

    /** Taps the digits of {@code pin} on the PIN pad. */
    private static void type(PinLockView pad, String pin) {
        // Each character becomes a key label, so "2580" taps four keys; a character with no key
        // makes key return null, and performClick then throws NullPointerException.
        for (char digit : pin.toCharArray()) {
            key(pad, String.valueOf(digit)).performClick();
        }
    }

    /**
     * A depth-first search through nested groups that returns the first Button, in child order,
     * whose text matches.
     */
    private static Button key(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                return (Button) child;
            }
            if (child instanceof ViewGroup && key((ViewGroup) child, text) != null) {
                return key((ViewGroup) child, text);
            }
        }
        return null;
    }

    /**
     * Right after navigation the fragment can be current before its view exists, so the binding is
     * also required to be non-null.
     */
    private LockFragment lockScreen() throws Exception {
        return WalletSession.waitFor(() -> session.current() instanceof LockFragment
                && ((LockFragment) session.current()).layoutBinding != null ? (LockFragment) session.current() : null);
    }

    private SecurityScreenFragment securityScreen() throws Exception {
        return WalletSession.waitFor(() -> session.current() instanceof SecurityScreenFragment
                && ((SecurityScreenFragment) session.current()).layoutBinding != null
                ? (SecurityScreenFragment) session.current() : null);
    }

    /** Switches the lock on with {@code pin} from the security screen. */
    private SecurityScreenFragment switchOn(String pin) throws Exception {
        SecurityScreenFragment security = openSecurity(session);
        // With the lock off, the switch leads to the lock screen titled for a new passcode, as
        // asserted next.
        security.layoutBinding.switchWidget.performClick();
        LockFragment lock = lockScreen();
        assertEquals(session.wallet.getString(R.string.enter_new_passcode), lock.layoutBinding.tvTitle.getText().toString());
        type((PinLockView) lock.layoutBinding.pinLockView, pin);
        // Four digits on the first pad move on to the confirmation screen, where the same PIN must
        // be typed again.
        LockConfirmFragment confirm = WalletSession.waitFor(() -> session.current() instanceof LockConfirmFragment
                ? (LockConfirmFragment) session.current() : null);
        type((PinLockView) confirm.binding.pinLockView, pin);
        return securityScreen();
    }

    /** The user leaves the app and comes back to it. */
    private void leaveAndReturn() {
        WalletActivity wallet = session.wallet;
        // Pausing and resuming the wallet triggers the check that shows the lock screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(wallet);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(wallet);
    }

    @Test
    public void lockOnOpensWithThePinAndSwitchesOff() throws Exception {
        session = WalletSession.signIn(server, "09127770001");
        SecurityScreenFragment security = switchOn("2580");
        assertTrue(security.layoutBinding.switchWidget.isChecked());

        leaveAndReturn();
        LockFragment lock = lockScreen();
        PinLockView pad = (PinLockView) lock.layoutBinding.pinLockView;
        // 1111 differs from the PIN 2580 that was set.
        type(pad, "1111");
        // A wrong PIN shakes the pad and keeps the lock screen.
        assertTrue(session.current() instanceof LockFragment);
        // The correct PIN takes the user back to the security screen.
        type(pad, "2580");
        security = securityScreen();

        // Switching off asks for the PIN.
        security.layoutBinding.switchWidget.performClick();
        lock = lockScreen();
        type((PinLockView) lock.layoutBinding.pinLockView, "2580");
        security = securityScreen();
        assertFalse(security.layoutBinding.switchWidget.isChecked());
        // The lock is now off, so coming back leaves the security screen in place.
        leaveAndReturn();
        WalletSession.waitFor(() -> session.current() instanceof SecurityScreenFragment ? true : null);
    }

    /** Rule: a confirmation that differs from the new PIN is refused and the lock stays off. */
    @Test
    public void confirmationMustMatchTheNewPin() throws Exception {
        session = WalletSession.signIn(server, "09127770002");
        SecurityScreenFragment security = openSecurity(session);
        security.layoutBinding.switchWidget.performClick();
        LockFragment lock = lockScreen();
        type((PinLockView) lock.layoutBinding.pinLockView, "1234");
        LockConfirmFragment confirm = WalletSession.waitFor(() -> session.current() instanceof LockConfirmFragment
                ? (LockConfirmFragment) session.current() : null);
        type((PinLockView) confirm.binding.pinLockView, "4321");
        // alertText reads the newest alert banner on the window; 1234 and 4321 differ, so the
        // mismatch message must be the one shown.
        assertEquals(session.wallet.getString(R.string.passcode_and_repeat_not_equals), alertText(session.wallet));
        assertTrue(session.current() instanceof LockConfirmFragment);
        assertFalse(confirm.viewModel.isIdentityRequired());
    }

    /** Rule: with the lock on, coming back shows the lock screen; a failed fingerprint keeps it, a recognised one opens it. */
    @Test
    public void lockOnResumeOpensWithTheFingerprint() throws Exception {
        session = WalletSession.signIn(server, "09127770003");
        switchOn("1357");
        leaveAndReturn();
        LockFragment lock = lockScreen();
        // With the lock on, the fingerprint icon must be on screen with a size.
        assertTrue(WalletSession.shown(lock.layoutBinding.imgFingerPrint));

        // The callback is called directly on the lock fragment, as the biometric prompt would call
        // it.
        LockAuthCallback sensor = new LockAuthCallback(lock);
        sensor.onAuthenticationFailed();
        WalletSession.waitFor(() -> session.current() instanceof LockFragment ? true : null);
        // AuthenticationResult has no public constructor, so it is built by reflection with no
        // CryptoObject and the biometric result type.
        Constructor<BiometricPrompt.AuthenticationResult> result = BiometricPrompt.AuthenticationResult.class
                .getDeclaredConstructor(BiometricPrompt.CryptoObject.class, int.class);
        result.setAccessible(true);
        sensor.onAuthenticationSucceeded(result.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        // A recognised fingerprint must lead back to the security screen; waitFor fails after 5 s
        // otherwise.
        securityScreen();
    }
}
