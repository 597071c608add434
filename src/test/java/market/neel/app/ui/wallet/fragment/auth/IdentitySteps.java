package market.neel.app.ui.wallet.fragment.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletSession;
import market.neel.app.ui.widget.StepProgressBar;

/**
 * Steps of the identity-verification flow as a user takes them, shared by the tests of its
 * screens: the device clock, the profile form with its date picker, the alert banner.
 */
final class IdentitySteps {

    static final TimeZone ZONE = TimeZone.getDefault();

    private IdentitySteps() {
    }

    /** Sets the device's local time of day (the zone the app's Calendar reads) to hh:mm. */
    static void clock(int hour, int minute) {
        long day = 86_400_000L;
        long target = (hour * 60L + minute) * 60_000L + 1_000L;
        long offset = Math.floorMod(target - System.currentTimeMillis() % day + day / 2, day) - day / 2;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "Device"));
    }

    /** Opens the profile from the wallet's "Identity verification" prompt; waits for it to load. */
    static ProfileFragment openProfile(WalletSession s) throws InterruptedException {
        s.wallet.findViewById(market.neel.app.R.id.btnCompleteIdentificationVerification).performClick();
        ProfileFragment profile = WalletSession.waitFor(() -> s.current() instanceof ProfileFragment ? (ProfileFragment) s.current() : null);
        // The loading dialog stays up until this user's profile has arrived.
        WalletSession.waitFor(() -> s.wallet.loadingDialog.isShowing() ? null : true);
        return profile;
    }

    /** Types the profile form's text fields. */
    static void type(ProfileFragment profile, String nationalId, String email) {
        profile.binding.firstNameInput.setText("Sara");
        profile.binding.lastNameInput.setText("Karimi");
        profile.binding.edtInput.setText(nationalId);
        profile.binding.fatherNameInput.setText("Ali");
        profile.binding.emailInput.setText(email);
        profile.binding.phoneInput.setText("02188776655");
        profile.binding.addressInput.setText("Tehran, Valiasr St. 12");
    }

    /** Opens the birth-date picker, turns its wheels to the Persian date and confirms. */
    static void pickBirthDate(ProfileFragment profile, int year, int month, int day) {
        profile.binding.btnCancel.performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ViewGroup row = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) row.getChildAt(0)).setValue(year);
        ((NumberPicker) row.getChildAt(1)).setValue(month);
        ((NumberPicker) row.getChildAt(2)).setValue(day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(year + "/" + month + "/" + day, profile.binding.btnCancel.getText().toString());
    }

    /** Saves the profile; the identification code is requested and its screen opens. */
    static IdentificationVerifyFragment saveProfile(WalletSession s, ProfileFragment profile) throws InterruptedException {
        profile.binding.btnSave.performClick();
        IdentificationVerifyFragment verify = WalletSession.waitFor(() -> s.current() instanceof IdentificationVerifyFragment
                ? (IdentificationVerifyFragment) s.current() : null);
        assertTrue(verify.trackId != null && !verify.trackId.isEmpty());
        return verify;
    }

    /** The profile and identification-code steps with the right code: the e-mail screen. */
    static EnterEmailFragment identify(WalletSession s, String email) throws InterruptedException {
        ProfileFragment profile = openProfile(s);
        type(profile, "0013542419", email);
        pickBirthDate(profile, 1368, 7, 1);
        IdentificationVerifyFragment verify = saveProfile(s, profile);
        atStep(verify, 2);
        verify.binding.codeInput.setText(s.server.lastCode(s.phone));
        verify.binding.btnNext.performClick();
        EnterEmailFragment enter = WalletSession.waitFor(() -> s.current() instanceof EnterEmailFragment ? (EnterEmailFragment) s.current() : null);
        atStep(enter, 3);
        return enter;
    }

    /** The screen's step bar shows {@code step} of the four (profile, identification, e-mail, documents). */
    static void atStep(Fragment screen, int step) {
        assertEquals(step, ((StepProgressBar) screen.requireView().findViewById(R.id.stepProgressBar)).currentStep);
    }

    /** Goes back with the header's back arrow until the wallet shows. */
    static void backToWallet(WalletSession s) throws InterruptedException {
        for (int i = 0; i < 8 && !(s.current() instanceof market.neel.app.ui.wallet.fragment.WalletFragment); i++) {
            s.wallet.binding.imgBack.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(s.current() instanceof market.neel.app.ui.wallet.fragment.WalletFragment);
    }

    /** The e-mail step with the right code: the documents screen. */
    static SendDocumentsFragment verifyEmail(WalletSession s, EnterEmailFragment enter, String email) throws InterruptedException {
        enter.binding.emailInput.setText(email);
        enter.binding.btnSubmit.performClick();
        EmailVerifyFragment verify = WalletSession.waitFor(() -> s.current() instanceof EmailVerifyFragment
                ? (EmailVerifyFragment) s.current() : null);
        atStep(verify, 3);
        verify.binding.emailInput.setText(s.server.lastCode(email));
        verify.binding.btnNext.performClick();
        SendDocumentsFragment documents = WalletSession.waitFor(() -> s.current() instanceof SendDocumentsFragment ? (SendDocumentsFragment) s.current() : null);
        atStep(documents, 4);
        return documents;
    }
}
