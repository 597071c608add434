/*
 * Robolectric tests that sign a user in against the shared stub server through WalletSession and
 * drive WalletActivity: tab switching and labels, title, back button and search bar, token renewal
 * on resume, the force-update dialog, and the return to AuthActivity. Each test signs in its own
 * phone number on the class's static server, and the base class closes the session after every
 * test. The force-update test starts a second server and repoints the "server.url" property, which
 * it must restore so that later tests reach the shared server again.
 */
package market.neel.app.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import market.neel.app.R;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.wallet.dialog.ForceUpdateDialog;
import market.neel.app.ui.wallet.fragment.HistoryFragment;
import market.neel.app.ui.wallet.fragment.TokenInfoFragment;
import market.neel.app.ui.wallet.fragment.WalletFragment;
import stub.server.StubServer;

/**
 * The wallet activity after sign-in: its tabs, toolbar, back button and search bar; the token's
 * renewal after 900 s; the force-update dialog when the served minimum version is above the app's;
 * and the way back to sign-in when "Login" is not set.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest extends WalletTestBase {

    /** A copy of the server's data whose versionCheckApi.txt has {@code from} replaced by {@code to}. */
    static Path dataWith(String from, String to) throws Exception {
        // The data is copied to a new temporary directory, so the files under stubs/server/data
        // stay unchanged for every other server started from them.
        Path dir = Files.createTempDirectory("stub-data");
        try (Stream<Path> files = Files.list(Path.of("stubs/server/data"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, dir.resolve(f.getFileName()));
            }
        }
        Path version = dir.resolve("versionCheckApi.txt");
        // A plain text replacement of every occurrence; if {@code from} is absent, the copy keeps
        // the default values.
        Files.writeString(version, Files.readString(version).replace(from, to));
        return dir;
    }

    @Test
    public void tabsToolbarBackAndSearch() throws Exception {
        session = WalletSession.signIn(server, "09126660001");
        WalletActivity wallet = session.wallet;
        assertTrue(session.current() instanceof WalletFragment);
        assertEquals(wallet.getString(R.string.wallet), wallet.binding.tvTitle.getText().toString());
        assertEquals(View.GONE, wallet.binding.imgBack.getVisibility());
        // All five tabs show their labels, not only the selected one.
        BottomNavigationMenuView tabs = (BottomNavigationMenuView) wallet.binding.bottomNavigation.getChildAt(0);
        // Tab view i is matched with menu item i, so the assertion relies on the menu order and
        // the view order being the same.
        for (int i = 0; i < 5; i++) {
            assertTrue(labelShown(tabs.getChildAt(i), wallet.binding.bottomNavigation.getMenu().getItem(i).getTitle()));
        }

        wallet.binding.bottomNavigation.setSelectedItemId(R.id.historyFragment);
        // waitFor stops only on a non-null answer, so false is mapped to null to keep polling (up
        // to 100 rounds of 50 ms).
        WalletSession.waitFor(() -> session.current() instanceof HistoryFragment ? true : null);
        assertEquals(wallet.getString(R.string.history), wallet.binding.tvTitle.getText().toString());
        wallet.binding.bottomNavigation.setSelectedItemId(R.id.walletFragment);
        WalletSession.waitFor(() -> session.current() instanceof WalletFragment ? true : null);

        // The search bar opens from its icon and closes from its dismiss icon, clearing the text.
        assertTrue(WalletSession.shown(wallet.binding.imgSearch));
        wallet.binding.imgSearch.performClick();
        assertTrue(wallet.binding.expansionSearch.isExpanded());
        wallet.binding.edtSearchBar.setText("btc");
        wallet.binding.imgSearchBarDismiss.performClick();
        assertFalse(wallet.binding.expansionSearch.isExpanded());
        assertEquals("", wallet.binding.edtSearchBar.getText().toString());

        // A coin's page shows the back button, which returns to the wallet tab.
        TokenPageTest.openToken(session, "Tether");
        // The back button must appear here, unlike on the wallet tab, where it was GONE.
        assertTrue(WalletSession.shown(wallet.binding.imgBack));
        wallet.binding.imgBack.performClick();
        WalletSession.waitFor(() -> session.current() instanceof WalletFragment ? true : null);
    }

    /** Whether a text {@code title} under {@code tab} is on screen. */
    private static boolean labelShown(View tab, CharSequence title) {
        // A depth-first search: a TextView counts only when its text equals the title and it is on
        // screen with a non-zero size.
        if (tab instanceof TextView) {
            return title.toString().contentEquals(((TextView) tab).getText()) && WalletSession.shown(tab);
        }
        // The instanceof test sits in the loop condition, so a view that is neither a TextView nor
        // a group yields false.
        for (int i = 0; tab instanceof ViewGroup && i < ((ViewGroup) tab).getChildCount(); i++) {
            if (labelShown(((ViewGroup) tab).getChildAt(i), title)) return true;
        }
        return false;
    }

    @Test
    public void tokenIsRenewedOnResumeOnlyWhenOlderThan900s() throws Exception {
        session = WalletSession.signIn(server, "09126660002");
        WalletActivity wallet = session.wallet;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        String first = wallet.walletViewModel.repository.getToken();

        // 899_000 ms is 899 s, below the 900 s limit, so resuming must keep the same token; commit
        // writes synchronously, so onResume reads the new value.
        prefs.edit().putLong("tokenLastUpdateTime", System.currentTimeMillis() - 899_000L).commit();
        resume(wallet);
        assertEquals(first, wallet.walletViewModel.repository.getToken());

        // 901 s is past the limit, so this resume must fetch a new token.
        prefs.edit().putLong("tokenLastUpdateTime", System.currentTimeMillis() - 901_000L).commit();
        resume(wallet);
        // The supplier returns null while the token still equals the first one and returns the new
        // token once it changes.
        String renewed = WalletSession.waitFor(() -> first.equals(wallet.walletViewModel.repository.getToken())
                ? null : wallet.walletViewModel.repository.getToken());
        assertNotEquals("", renewed);
        assertTrue(wallet.walletViewModel.isTokenValid());
    }

    private static void resume(Activity activity) throws InterruptedException {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        // The supplier answers at once, so this idles the main looper exactly one time, which runs
        // the work that onResume posted.
        WalletSession.waitFor(() -> true);
    }

    @Test
    public void minimumVersionAboveTheAppsOpensForceUpdate() throws Exception {
        StubServer newer = StubServer.start(0, dataWith("\"minVersionCode\": 0", "\"minVersionCode\": 18"));
        // The app reads its server address from this property, so the sign-in below reaches the
        // server with minVersionCode 18.
        System.setProperty("server.url", newer.rootUrl());
        try {
            session = WalletSession.signIn(newer, "09126660003");
            // The dialog is searched among the child fragments of the NavHostFragment
            // (R.id.fragment) and polled until it is added.
            ForceUpdateDialog dialog = WalletSession.waitFor(() -> (ForceUpdateDialog) session.wallet
                    .getSupportFragmentManager().findFragmentById(R.id.fragment).getChildFragmentManager()
                    .getFragments().stream().filter(f -> f instanceof ForceUpdateDialog).findFirst().orElse(null));
            // One button per available market.
            assertEquals(2, ((LinearLayout) dialog.binding.layoutAvailableMarkets).getChildCount());
        } finally {
            // Restoring the shared server's address in finally keeps later tests pointed at it
            // even when an assertion here fails.
            System.setProperty("server.url", server.rootUrl());
            newer.close();
        }
    }

    @Test
    public void withoutLoginTheWalletSendsBackToSignIn() throws Exception {
        // No sign-in ran, so "Login" is unset; setup runs create, start and resume, during which
        // the activity starts AuthActivity and finishes itself.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        assertEquals(AuthActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wallet.isFinishing());
    }
}
