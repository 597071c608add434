/*
 * Walks a signed-in user from the settings list into the contact screen and the invite screen, and
 * checks both against the test server under Robolectric. Each test opens settings, taps a row by
 * its position, then polls with WalletSession.waitFor until the expected fragment is current. The
 * contact test checks the loaded texts, waits for the map image and checks the Telegram link
 * intent. The invite test reads the referral code, registers a friend with it through the API
 * service, reloads the count, then checks copy, share and the QR dialog.
 */
package market.neel.app.ui.wallet.fragment;

import static market.neel.app.ui.wallet.SettingsTest.dialog;
import static market.neel.app.ui.wallet.SettingsTest.openSettings;
import static market.neel.app.ui.wallet.SettingsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;

import app.api.ApiHolder;
import app.ui.dialog.ReferralDialog;
import app.util.AppUtils;
import market.neel.app.data.model.sent.SignUpObject;
import market.neel.app.ui.wallet.SettingsFragment;
import market.neel.app.ui.wallet.WalletSession;
import market.neel.app.ui.wallet.WalletTestBase;

/**
 * Contact us and invite friends, opened from the settings list.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactAndInviteTest extends WalletTestBase {

    @Test
    public void contactUsShowsTheAddressesAndOpensLinks() throws Exception {
        session = WalletSession.signIn(server, "09128880001");
        SettingsFragment settings = openSettings(session);
        // Row 5 must be the contact entry; if the settings rows are reordered, the tap lands
        // elsewhere and the wait below never sees ContactUsFragment.
        tapRow((RecyclerView) settings.binding.recyclerView, 5);
        // The lambda yields null until the screen is current; these waits use null, not false, to
        // mean not ready yet.
        ContactUsFragment contact = WalletSession.waitFor(() -> session.current() instanceof ContactUsFragment
                ? (ContactUsFragment) session.current() : null);
        // The details load asynchronously, so wait for the address to be filled before reading the
        // four fields together.
        WalletSession.waitFor(() -> contact.binding.addressText.getText().length() > 0 ? true : null);
        assertEquals("No. 1, Example St., Tehran, Iran", contact.binding.addressText.getText().toString());
        assertEquals("support@exchange.example", contact.binding.emailText.getText().toString());
        assertEquals("021-00000000", contact.binding.phoneText.getText().toString());
        assertTrue(contact.binding.versionText.getText().length() > 0);
        // Glide loads the map once the image view is laid out (frames need the clock to move).
        WalletSession.waitFor(() -> {
            // Each poll moves the main looper's clock 20 ms so layout and image frames run;
            // without it the drawable would stay null and the wait would not end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return contact.binding.imgMap.getDrawable();
        });

        assertTrue(WalletSession.shown(contact.binding.imgTelegram));
        contact.binding.imgTelegram.performClick();
        // The shadow records started activities instead of launching them, and this takes the one
        // the Telegram icon fired.
        Intent link = shadowOf(session.wallet).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://t.me/exchange_example", link.getDataString());
    }

    @Test
    public void inviteFriendsShowsTheReferralsAndSharesTheCode() throws Exception {
        session = WalletSession.signIn(server, "09128880002");
        SettingsFragment settings = openSettings(session);
        // Row 4 must be the invite entry.
        tapRow((RecyclerView) settings.binding.recyclerView, 4);
        InviteFriendsFragment invite = WalletSession.waitFor(() -> session.current() instanceof InviteFriendsFragment
                ? (InviteFriendsFragment) session.current() : null);
        // Both the view model's referralInfo and the tertiary text must be set; that text is the
        // code reused later for registration, the clipboard, share and the QR dialog.
        String code = WalletSession.waitFor(() -> invite.viewModel.referralInfo != null
                && invite.binding.tertiaryText.getText().length() > 0 ? invite.binding.tertiaryText.getText().toString() : null);
        assertEquals("0", invite.binding.primaryText.getText().toString());
        assertEquals("0", invite.binding.secondaryText.getText().toString());
        assertEquals("0", invite.binding.detailText.getText().toString());

        // A friend signs up with the code; reload shows one referral.
        ApiHolder repository = invite.viewModel.repository;
        // Each API call gets a fresh signed nonce, which is why a second pair is made before
        // finalizing; blockingGet makes both calls finish before the test goes on.
        HashMap<String, String> keys = AppUtils.createSignedNonce();
        repository.apiService.register(new SignUpObject("09128880003", "Secret123", code, "captcha"),
                ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet();
        keys = AppUtils.createSignedNonce();
        // server.lastCode gives the verification code the server issued for the friend's phone, so
        // registration completes with no SMS.
        repository.apiService.finalizeRegistration("09128880003", server.lastCode("09128880003"),
                ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet();
        for (View icon : new View[] {invite.binding.backButton, invite.binding.copyReferralImage, invite.binding.qrCodeImage}) {
            assertTrue(WalletSession.shown(icon));
        }
        invite.binding.reloadIcon.performClick();
        // After reload the primary count must go from 0 to 1, which shows the finalized friend
        // counted as a referral.
        WalletSession.waitFor(() -> "1".equals(invite.binding.primaryText.getText().toString()) ? true : null);

        invite.binding.copyReferralImage.performClick();
        ClipboardManager clipboard = (ClipboardManager) session.wallet.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        invite.binding.shareButton.performClick();
        Intent share = shadowOf(session.wallet).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must end with the refererCode parameter carrying this user's code.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("refererCode=" + code));

        invite.binding.qrCodeImage.performClick();
        // The QR dialog must hold the same code and an ImageView with a generated drawable.
        ReferralDialog qr = dialog(session, ReferralDialog.class);
        assertEquals(code, qr.referralCode);
        assertTrue(((ImageView) qr.binding.thirdView).getDrawable() != null);
        assertEquals(View.VISIBLE, qr.getView().getVisibility());
    }
}
