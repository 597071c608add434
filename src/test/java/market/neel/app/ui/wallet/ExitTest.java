/*
 * Signs a user in, opens the exit sheet from the settings tab twice, and checks that no only
 * dismisses it while yes finishes the wallet, starts the sign-in screen, clears the "Login" flag
 * and empties the stored token.
 */
package market.neel.app.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import market.neel.app.R;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.wallet.fragment.ExitFragment;

/**
 * The exit sheet from the settings tab: no keeps the user in the wallet, yes signs out to the
 * sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitTest extends WalletTestBase {

    /** Taps the settings row that shows the "exit" text and waits for the exit sheet. */
    private ExitFragment openExit() throws Exception {
        WalletActivity wallet = session.wallet;
        wallet.binding.bottomNavigation.setSelectedItemId(R.id.settingsFragment);
        // The exit text is searched for in the settings tab's view tree; waitFor retries while
        // find answers null.
        View row = WalletSession.waitFor(() -> find(WalletSession.primary(wallet).requireView(), wallet.getString(R.string.exit)));
        // The text view itself need not be clickable, so the search climbs parents until it
        // reaches the view that holds the click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        return WalletSession.waitFor(() -> (ExitFragment) wallet.getSupportFragmentManager()
                .findFragmentById(R.id.fragment).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExitFragment && f.isAdded()).findFirst().orElse(null));
    }

    /**
     * Depth-first search that answers the first TextView whose text equals the given string, or
     * null; contentEquals compares against any CharSequence, styled text included.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void noStaysYesSignsOut() throws Exception {
        session = WalletSession.signIn(server, "09126660041");
        ExitFragment exit = openExit();
        exit.binding.no.performClick();
        // The sheet counts as closed once it is no longer added.
        WalletSession.waitFor(() -> exit.isAdded() ? null : true);
        assertFalse(session.wallet.isFinishing());

        // A fresh sheet is opened because the first one was dismissed.
        openExit().binding.yes.performClick();
        WalletSession.waitFor(() -> session.wallet.isFinishing() ? true : null);
        assertEquals(AuthActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // The default here is true, so false can only come from a stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("Login", true));
        assertTrue(session.wallet.walletViewModel.repository.getToken().isEmpty());
    }
}
