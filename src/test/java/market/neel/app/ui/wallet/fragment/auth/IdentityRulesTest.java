/*
 * Checks the profile form's validation, the conversion of server dates to Jalali in AppUtils, and
 * the time window for requesting the identification code, moving the device clock with
 * IdentitySteps.clock.
 */
package market.neel.app.ui.wallet.fragment.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.ui.wallet.WalletSession;

/**
 * The profile step's rules: every field is required, the birth date travels as a Persian (Jalali)
 * date and comes back from the server's Gregorian one, and the identification code is asked for
 * only from 08:30 to 22:30 device time.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityRulesTest extends IdentityTestBase {

    @Test
    public void everyFieldIsRequired() throws Exception {
        IdentitySteps.clock(12, 0);
        session = WalletSession.signIn(server, "09121110051");
        ProfileFragment profile = IdentitySteps.openProfile(session);
        IdentitySteps.type(profile, "0013542419", "leila@example.com");
        IdentitySteps.pickBirthDate(profile, 1372, 11, 30);
        EditText[] fields = {profile.binding.firstNameInput, profile.binding.lastNameInput, profile.binding.fatherNameInput,
                profile.binding.emailInput, profile.binding.phoneInput, profile.binding.addressInput};
        // Each pass blanks one field with two spaces, so whitespace alone counts as empty. The
        // save must then focus that field, show empty_fields and stay on the profile. The typed
        // text is put back so the next pass tests a single blank field.
        for (EditText field : fields) {
            String typed = field.getText().toString();
            field.setText("  ");
            profile.binding.btnSave.performClick();
            assertTrue(field.isFocused());
            assertEquals(profile.getString(R.string.empty_fields), WalletSession.alertText(session.wallet));
            assertTrue(session.current() instanceof ProfileFragment);
            field.setText(typed);
        }
    }

    @Test
    public void birthDateIsJalali() {
        // 3 August 1991 is 12 Mordad 1370; Nowruz 1403 began at midnight Tehran time on 20 March 2024.
        assertEquals("1370/5/12", AppUtils.toTehranDate("1991-08-03T00:00:00Z"));
        // Tehran is UTC+3:30, so 21:00Z on 19 March is 00:30 on 20 March, the first day of 1403,
        // while 20:00Z is 23:30 on 19 March, the last day of 1402.
        assertEquals("1403/1/1", AppUtils.toTehranDate("2024-03-19T21:00:00Z"));
        assertEquals("1402/12/29", AppUtils.toTehranDate("2024-03-19T20:00:00Z"));
    }

    @Test
    public void codeIsAskedForOnlyFrom0830To2230() throws Exception {
        session = WalletSession.signIn(server, "09121110052");
        ProfileFragment profile = IdentitySteps.openProfile(session);
        IdentitySteps.type(profile, "0013542419", "omid@example.com");
        IdentitySteps.pickBirthDate(profile, 1360, 6, 31);
        // 08:29 and 22:31 lie one minute outside the window. Each save must open the refusal
        // dialog, found by its btnOk view, which closes on OK and leaves the profile open.
        for (int[] time : new int[][]{{8, 29}, {22, 31}}) {
            IdentitySteps.clock(time[0], time[1]);
            profile.binding.btnSave.performClick();
            Dialog refused = WalletSession.waitFor(() -> {
                Dialog shown = ShadowDialog.getLatestDialog();
                return shown != null && shown.isShowing() && shown.findViewById(R.id.btnOk) != null ? shown : null;
            });
            refused.findViewById(R.id.btnOk).performClick();
            assertFalse(refused.isShowing());
            assertTrue(session.current() instanceof ProfileFragment);
        }
        // The refused saves keep the picked birth date in the shared profile as the Persian
        // 1360/6/31.
        assertEquals("1360/6/31", app.viewmodel.wallet.WalletViewModel.profile.getValue().getBirthDate());
        // Since clock adds one second, this is 22:30:01, and the save still requests the code, so
        // the window's end includes the 22:30 minute.
        IdentitySteps.clock(22, 30);
        IdentitySteps.saveProfile(session, profile);
    }
}
