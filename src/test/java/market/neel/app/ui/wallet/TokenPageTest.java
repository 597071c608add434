/*
 * Opens coin pages from the wallet home by matching row text and waits until each page's own
 * activity list and balance have loaded. One test deposits on chain, retrieves the deposit to
 * change the shown balance, and follows the deposit and withdraw buttons. The other funds the
 * account and creates and verifies a withdrawal through the API. It then copies a deposit's
 * reference from its detail, cancels the pending withdrawal through a confirm dialog, and waits
 * for the reloaded list to show it cancelled.
 */
package market.neel.app.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.HashMap;

import app.api.ApiHolder;
import app.api.model.TransferObject;
import app.dto.response.ExchangeRequest;
import app.ui.dialog.ActionDialog;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;
import market.neel.app.R;
import market.neel.app.ui.wallet.fragment.DepositFragment;
import market.neel.app.ui.wallet.fragment.TokenInfoFragment;
import market.neel.app.ui.wallet.fragment.TransactionDetailFragment;
import market.neel.app.ui.wallet.fragment.WalletFragment;
import market.neel.app.ui.wallet.fragment.WithdrawalFragment;

/**
 * A coin's page (balance, activity, retrieve deposits, deposit and withdraw buttons) and the
 * detail of one of its transactions (fields, copy reference, cancel a pending withdrawal).
 */
@RunWith(RobolectricTestRunner.class)
public class TokenPageTest extends WalletTestBase {

    @BeforeClass
    public static void holdWithdrawals() {
        // Runs once for the class on the static test server, so the withdrawal verified below is
        // still pending when its detail opens.
        server.holdOutgoingWithdrawals();
    }

    /** Taps the coin's row on the wallet home and waits for its page to load its activity. */
    static TokenInfoFragment openToken(WalletSession session, String name) throws Exception {
        WalletFragment home = (WalletFragment) session.current();
        // The home's adapter being set is the sign that its coin list has arrived.
        WalletSession.waitFor(() -> home.adapter);
        RecyclerView list = home.binding.coinsRecyclerView;
        list.measure(0, 0);
        // A fixed 1080 by 4000 pass gives the list children to search without a real window.
        list.layout(0, 0, 1080, 4000);
        // The current orders list is kept so the wait below can tell, by reference, when the page
        // has published its own.
        Object before = WalletViewModel.ordersList.getValue();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row is matched on the text of its token view, such as "Bitcoin" or "Tether".
            if (name.equals(((TextView) row.findViewById(R.id.token)).getText().toString())) {
                row.performClick();
            }
        }
        TokenInfoFragment page = WalletSession.waitFor(() -> session.current() instanceof TokenInfoFragment
                ? (TokenInfoFragment) session.current() : null);
        // The page's own list has replaced the last one shown and its balance has loaded.
        return WalletSession.waitFor(() -> {
            // Each try moves the main looper's clock 600 ms so delayed work on the page can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // All three must hold: a new orders list object, the page's adapter attached to its
            // list, and a non-empty balance text.
            return WalletViewModel.ordersList.getValue() != before
                    && ((RecyclerView) page.binding.recyclerView).getAdapter() == page.adapter
                    && page.binding.trackArtistText.getText().length() > 0 ? page : null;
        });
    }

    @Test
    public void retrieveDepositsShowsBalanceAndActivity() throws Exception {
        session = WalletSession.signIn(server, "09126660021");
        // The deposit is made before the page opens, so the Tether page lists it while its shown
        // balance is still 0.
        server.depositOnChain("09126660021", "USDT", "TRC20", new BigDecimal("12"));
        // A coin without activity shows the empty state.
        TokenInfoFragment btc = openToken(session, "Bitcoin");
        assertEquals(View.VISIBLE, ((View) btc.binding.centerDivider).getVisibility());
        session.wallet.onBackPressed();
        WalletSession.waitFor(() -> session.current() instanceof WalletFragment ? true : null);

        TokenInfoFragment page = openToken(session, "Tether");
        // One row, the on-chain deposit.
        assertEquals(1, page.adapter.getItemCount());
        assertEquals("0 USDT", page.binding.trackArtistText.getText().toString());
        ((View) page.binding.coverShadow).performClick();
        // After the retrieve tap the balance text changes from "0 USDT" to "12 USDT"; the wait
        // repeats until it does.
        WalletSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return "12 USDT".equals(page.binding.trackArtistText.getText().toString()) ? true : null;
        });

        ((View) page.binding.coverBlur).performClick();
        WalletSession.waitFor(() -> session.current() instanceof DepositFragment ? true : null);
        session.wallet.onBackPressed();
        // The current page is looked up again rather than reusing the earlier reference before its
        // withdraw button is tapped.
        TokenInfoFragment again = WalletSession.waitFor(() -> session.current() instanceof TokenInfoFragment
                ? (TokenInfoFragment) session.current() : null);
        ((View) again.binding.coverFrame).performClick();
        WalletSession.waitFor(() -> session.current() instanceof WithdrawalFragment ? true : null);
    }

    @Test
    public void pendingWithdrawalIsCancelledAfterConfirming() throws Exception {
        session = WalletSession.signIn(server, "09126660022");
        // Funding with 50 USDT covers the withdrawal of 20 created below.
        WalletHomeTest.fund(session, "USDT", "TRC20", "50");
        ApiHolder repository = session.wallet.walletViewModel.repository;
        HashMap<String, String> keys = AppUtils.createSignedNonce();
        ExchangeRequest w = repository.apiService.createWithdrawal(
                new TransferObject("USDT", "TRC20", "TXa1b2c3d4e5f6a7b8c9d0e1f2a3b4c5d6e7", 20),
                repository.getToken(), ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE"))
                .blockingGet().getResult();
        keys = AppUtils.createSignedNonce();
        repository.apiService.verifyWithdrawal(w.getId(), server.lastCode("09126660022"), repository.getToken(),
                ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet();

        TokenInfoFragment page = openToken(session, "Tether");
        RecyclerView rows = (RecyclerView) page.binding.recyclerView;
        rows.measure(0, 0);
        // Laid out so its rows exist as children; row 0 is the withdrawal and row 1 the deposit.
        rows.layout(0, 0, 1080, 4000);
        // Newest first: the withdrawal, then the deposit that funded it.
        assertTrue(page.adapter.items.get(0) instanceof ExchangeRequest);
        rows.getChildAt(1).performClick();
        TransactionDetailFragment deposit = WalletSession.waitFor(() -> session.current() instanceof TransactionDetailFragment
                ? (TransactionDetailFragment) session.current() : null);
        assertEquals("50 USDT", deposit.binding.tvAmount.getText().toString());
        // On the deposit's detail this button copies the reference, which the clipboard check
        // compares with referenceText.
        deposit.binding.btnAction.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(deposit.referenceText, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        session.wallet.onBackPressed();

        TokenInfoFragment again = WalletSession.waitFor(() -> session.current() instanceof TokenInfoFragment
                ? (TokenInfoFragment) session.current() : null);
        // The reloaded page's items must be present before its rows are laid out and clicked.
        WalletSession.waitFor(() -> again.adapter.items);
        RecyclerView list = (RecyclerView) again.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).performClick();
        TransactionDetailFragment detail = WalletSession.waitFor(() -> session.current() instanceof TransactionDetailFragment
                ? (TransactionDetailFragment) session.current() : null);
        assertEquals(detail.getString(R.string.pending_withdrawal), detail.binding.tvState.getText().toString());
        // On a pending withdrawal the same button opens a confirm dialog inside the detail's child
        // fragment manager.
        detail.binding.btnAction.performClick();
        ActionDialog dialog = WalletSession.waitFor(() -> (ActionDialog) detail.getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ActionDialog).findFirst().orElse(null));
        ((View) dialog.binding.secondView).performClick();
        // Confirming returns to the coin page.
        WalletSession.waitFor(() -> session.current() instanceof TokenInfoFragment ? true : null);
        // The page reloads its activity: the withdrawal is cancelled.
        WalletSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // The current fragment is cast on each try, and adapter and items are checked for
            // null, because the list reloads while the wait runs.
            TokenInfoFragment p = (TokenInfoFragment) session.current();
            return p.adapter != null && p.adapter.items != null
                    && "Cancelled".equals(((ExchangeRequest) p.adapter.items.get(0)).getState()) ? true : null;
        });
    }
}
