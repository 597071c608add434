/*
 * Helpers here drive the settings tab and are public static: openSettings taps the bottom
 * navigation item, row lays a list out until a row's holder exists and tapRow clicks it,
 * destination reads the nav graph's current id, and dialog finds a shown dialog fragment. Each
 * test signs in its own number. Settings rows are addressed by position: 0 profile, 1 security, 2
 * base token, 3 notifications, 6 exit.
 */
package market.neel.app.ui.wallet;

import static market.neel.app.ui.wallet.WalletSession.waitForAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.dialog.NotificationDialog;
import app.api.ApiHolder;
import app.api.model.LogRequest;
import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.data.model.sent.SetUserNotificationsObject;
import market.neel.app.ui.wallet.dialog.SetBaseTokenDialog;

/**
 * The settings list, reached by the bottom navigation after log-in: its rows open their screens;
 * the base token picker changes the base token; the notification dialog loads, toggles and saves
 * the log types.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends WalletTestBase {

    /** Opens settings from the bottom navigation. */
    public static SettingsFragment openSettings(WalletSession s) throws Exception {
        // Clicks the item's view in the navigation bar, as a tap would, instead of selecting the
        // id directly.
        s.wallet.binding.bottomNavigation.findViewById(R.id.settingsFragment).performClick();
        // waitFor idles the looper until the nav host's current fragment is the settings screen.
        return WalletSession.waitFor(() -> s.current() instanceof SettingsFragment ? (SettingsFragment) s.current() : null);
    }

    /** Taps row {@code position} of a list, as a finger would. */
    public static void tapRow(RecyclerView list, int position) throws Exception {
        row(list, position).itemView.performClick();
    }

    /** Lays {@code list} out and answers the holder of row {@code position}. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) throws Exception {
        // findViewHolderForAdapterPosition answers null until the row is laid out, so the scroll
        // is followed by a wait that advances frame time on each try.
        list.scrollToPosition(position);
        return WalletSession.waitFor(() -> {
            // Layout passes run on the choreographer's frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position);
        });
    }

    /** The id of the wallet graph's current destination (dialogs included). */
    public static int destination(WalletSession s) {
        // Dialog destinations count too, so this reads the exit sheet's or the picker's id while
        // they are shown.
        return s.wallet.navController.getCurrentDestination().getId();
    }

    /** Waits for a dialog fragment of {@code type} shown on the wallet. */
    public static <T extends DialogFragment> T dialog(WalletSession s, Class<T> type) throws Exception {
        // Dialogs may sit on the activity's own fragment manager or on the nav host's child
        // manager, so both are searched, the activity first.
        return WalletSession.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : s.wallet.getSupportFragmentManager().getFragments()) {
                // A fragment being removed or without a view is skipped, so a picker just
                // dismissed is not returned when the next one is awaited.
                if (type.isInstance(f) && !f.isRemoving() && f.getView() != null) {
                    return type.cast(f);
                }
            }
            androidx.fragment.app.Fragment host = s.wallet.getSupportFragmentManager().findFragmentById(R.id.fragment);
            for (androidx.fragment.app.Fragment f : host.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && !f.isRemoving() && f.getView() != null) {
                    return type.cast(f);
                }
            }
            return null;
        });
    }

    @Test
    public void rowsOpenIdentitySecurityAndExit() throws Exception {
        session = WalletSession.signIn(server, "09125550001");
        SettingsFragment settings = openSettings(session);
        RecyclerView list = (RecyclerView) settings.binding.recyclerView;
        // Seven rows; the test taps positions 0, 1 and 6.
        assertEquals(7, list.getAdapter().getItemCount());

        tapRow(list, 0);
        WalletSession.waitFor(() -> destination(session) == R.id.profileFragment ? true : null);
        session.wallet.onBackPressed();
        // After going back, the current settings fragment is looked up again and its list is used
        // for the next tap, not the old reference.
        settings = WalletSession.waitFor(() -> session.current() instanceof SettingsFragment ? (SettingsFragment) session.current() : null);

        tapRow((RecyclerView) settings.binding.recyclerView, 1);
        WalletSession.waitFor(() -> destination(session) == R.id.securityScreenFragment ? true : null);
        session.wallet.onBackPressed();
        settings = WalletSession.waitFor(() -> session.current() instanceof SettingsFragment ? (SettingsFragment) session.current() : null);

        tapRow((RecyclerView) settings.binding.recyclerView, 6);
        WalletSession.waitFor(() -> destination(session) == R.id.exitFragment ? true : null);
        assertTrue(session.wallet.navController.getCurrentDestination().getId() == R.id.exitFragment);
    }

    @Test
    public void baseTokenChangesToTether() throws Exception {
        session = WalletSession.signIn(server, "09125550002");
        SettingsFragment settings = openSettings(session);
        // Before any change the base token row shows the IRT icon.
        assertEquals(R.drawable.base_token_irt, settings.settingItems.get(2).icon);
        tapRow((RecyclerView) settings.binding.recyclerView, 2);
        SetBaseTokenDialog picker = dialog(session, SetBaseTokenDialog.class);
        RecyclerView tokens = picker.binding.recyclerView;
        assertEquals(3, tokens.getAdapter().getItemCount());
        // Submitting the current token closes the picker without a request.
        picker.binding.actionButton.performClick();
        // Landing back on the settings destination shows the picker closed.
        WalletSession.waitFor(() -> destination(session) == R.id.settingsFragment ? true : null);

        tapRow((RecyclerView) settings.binding.recyclerView, 2);
        picker = dialog(session, SetBaseTokenDialog.class);
        // Row 1 of the picker is USDT, as the assertion on selectedToken confirms.
        tapRow(picker.binding.recyclerView, 1);
        assertEquals("USDT", picker.adapter.selectedToken);
        picker.binding.actionButton.performClick();
        // waitForAlert holds until the success message is shown, after which the view model and
        // the row icon both report USDT.
        waitForAlert(session.wallet, session.wallet.getString(R.string.base_token_successfully_changed));
        assertEquals("USDT", settings.viewModel.getBaseToken());
        assertEquals(R.drawable.base_token_usdt, settings.settingItems.get(2).icon);
    }

    /** Opens the notification dialog from the settings row and waits for its rows. */
    private static NotificationDialog openNotifications(WalletSession s, SettingsFragment settings) throws Exception {
        tapRow((RecyclerView) settings.binding.recyclerView, 3);
        NotificationDialog d = WalletSession.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : s.wallet.getSupportFragmentManager().getFragments()) {
                // A non-null binding means the dialog's view exists; removing fragments are
                // skipped for the same reason as in dialog.
                if (f instanceof NotificationDialog && ((NotificationDialog) f).binding != null && !f.isRemoving()) {
                    return (NotificationDialog) f;
                }
            }
            return null;
        });
        // Four log types are listed, and the tests address them by position.
        assertEquals(4, d.binding.recyclerView.getAdapter().getItemCount());
        return d;
    }

    /** Whether row {@code position} shows its check mark. */
    private static boolean shownChecked(NotificationDialog d, int position) throws Exception {
        RecyclerView list = d.binding.recyclerView;
        RecyclerView.ViewHolder h = row(list, position);
        // The check mark is the row's imgClear image; visible means the flag is on.
        return ((NotificationDialog.NotificationAdapter.NotificationViewHolder) h).binding.imgClear.getVisibility() == View.VISIBLE;
    }

    @Test
    public void notificationSwitchedOnIsSavedAndShownAgain() throws Exception {
        session = WalletSession.signIn(server, "09125550003");
        SettingsFragment settings = openSettings(session);
        NotificationDialog d = openNotifications(session, settings);
        // Row 3 starts off for a new user, and one tap turns it on before saving.
        assertFalse(shownChecked(d, 3));
        tapRow(d.binding.recyclerView, 3);
        assertTrue(shownChecked(d, 3));
        d.binding.actionButton.performClick();
        waitForAlert(session.wallet, session.wallet.getString(R.string.notification_settings_successfully_changed));

        d = openNotifications(session, settings);
        // The dialog is built again here, so row 3 on and row 0 off show that the save held.
        assertTrue(shownChecked(d, 3));
        assertFalse(shownChecked(d, 0));
    }

    /**
     * Rule: a row's flag comes from the saved list, is shown by its check mark, flips on each tap,
     * and only the rows left on are saved.
     */
    @Test
    public void notificationFlagsFollowTheSavedListAndTaps() throws Exception {
        session = WalletSession.signIn(server, "09125550004");
        ApiHolder repository = session.wallet.walletViewModel.repository;
        List<LogRequest> saved = new ArrayList<>();
        // The two types are saved straight through the API before the dialog is opened, so its
        // first flags come from this list.
        for (String type : new String[]{"AuthenticationSuceededLog", "TradeLog"}) {
            LogRequest r = new LogRequest();
            r.setLogType(type);
            r.setNotificationType("EmailAndSms");
            saved.add(r);
        }
        HashMap<String, String> keys = AppUtils.createSignedNonce();
        repository.apiService.setUserNotifications(new SetUserNotificationsObject(saved), repository.getToken(),
                ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet();

        SettingsFragment settings = openSettings(session);
        NotificationDialog d = openNotifications(session, settings);
        // The checked rows show that row 0 is the AuthenticationSuceededLog type and row 3 the
        // TradeLog type; rows 1 and 2 are off.
        assertTrue(shownChecked(d, 0));
        assertFalse(shownChecked(d, 1));
        assertFalse(shownChecked(d, 2));
        assertTrue(shownChecked(d, 3));
        // Worked case: row 0 goes off, row 2 goes on then off again, so only row 3 is left on and
        // the save sends one entry.
        tapRow(d.binding.recyclerView, 0);
        tapRow(d.binding.recyclerView, 2);
        tapRow(d.binding.recyclerView, 2);
        assertFalse(shownChecked(d, 0));
        assertFalse(shownChecked(d, 2));
        d.binding.actionButton.performClick();
        waitForAlert(session.wallet, session.wallet.getString(R.string.notification_settings_successfully_changed));

        keys = AppUtils.createSignedNonce();
        List<LogRequest> now = repository.apiService.getUserNotifications(repository.getToken(),
                ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet().getResult();
        // Read back through the API, the one saved type is TradeLog.
        assertEquals(1, now.size());
        assertEquals("TradeLog", now.get(0).getLogType());
    }
}
