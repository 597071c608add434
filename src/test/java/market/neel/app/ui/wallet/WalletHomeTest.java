package market.neel.app.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.HashMap;

import adapters.CoinAdapter;
import app.api.ApiHolder;
import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.ui.wallet.fragment.WalletFragment;
import stub.server.StubServer;

/**
 * The wallet home: coins with balances and the total, search, hide zero balances, hide amounts,
 * pull to refresh, and a coin's page.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletHomeTest extends WalletTestBase {

    /** Takes the place of the base's startServer (JUnit runs only this one). */
    @BeforeClass
    public static void startServer() throws Exception {
        // The tournament is on, so its card and the user's scores show.
        server = StubServer.start(0, WalletActivityTest.dataWith("\"isTournamentEnabled\": false",
                "\"isTournamentEnabled\": true"));
        System.setProperty("server.url", server.rootUrl());
    }

    /** A deposit of {@code amount} arrives on chain and the user's deposits are retrieved. */
    public static void fund(WalletSession session, String token, String network, String amount) {
        session.server.depositOnChain(session.phone, token, network, new BigDecimal(amount));
        ApiHolder repository = session.wallet.walletViewModel.repository;
        HashMap<String, String> keys = AppUtils.createSignedNonce();
        repository.apiService.retrieveDeposit(token, "android", repository.getToken(), ApiHolder.APPLICATION_ID,
                keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet();
    }

    @Test
    public void coinsShowBalancesSearchAndHide() throws Exception {
        session = WalletSession.signIn(server, "09126660011");
        WalletFragment home = (WalletFragment) session.current();
        CoinAdapter adapter = WalletSession.waitFor(() -> home.adapter);
        assertEquals(4, adapter.getItemCount());
        assertEquals(View.VISIBLE, home.binding.layoutContent.getVisibility());
        WalletSession.waitFor(() -> home.binding.tvDailyScoreValue.getText().length() > 0 ? true : null);

        // Pull to refresh shows a deposit that arrived meanwhile, and the total in the base token.
        fund(session, "USDT", "TRC20", "25.5");
        SwipeRefreshLayout swipe = home.binding.swiperefresh;
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        WalletSession.waitFor(() -> "25.5".equals(home.getBalance("USDT")) ? true : null);
        assertEquals("1,530,000", home.binding.balanceText.getText().toString());
        assertEquals("IRT", home.binding.baseTokenText.getText().toString());
        assertEquals("25.5", rowBalance(home, "Tether"));

        session.wallet.binding.edtSearchBar.setText("teth");
        WalletSession.waitFor(() -> home.adapter.getItemCount() == 1 ? true : null);
        session.wallet.binding.edtSearchBar.setText("");
        WalletSession.waitFor(() -> home.adapter.getItemCount() == 4 ? true : null);

        // Hide zero balances and hide amounts, kept when the wallet tab is opened again.
        home.binding.checkboxHideZeroBalance.performClick();
        assertEquals(1, home.adapter.getItemCount());
        home.binding.visibilityIcon.performClick();
        assertEquals("******", home.binding.balanceText.getText().toString());
        session.wallet.binding.bottomNavigation.setSelectedItemId(R.id.historyFragment);
        WalletSession.waitFor(() -> session.current() instanceof WalletFragment ? null : true);
        session.wallet.binding.bottomNavigation.setSelectedItemId(R.id.walletFragment);
        WalletFragment again = WalletSession.waitFor(() -> session.current() instanceof WalletFragment
                && ((WalletFragment) session.current()).binding.coinsRecyclerView.getAdapter() != null
                ? (WalletFragment) session.current() : null);
        assertTrue(again.binding.checkboxHideZeroBalance.isChecked());
        assertEquals(1, again.adapter.getItemCount());
        assertEquals("******", again.binding.balanceText.getText().toString());
        assertEquals("******", rowBalance(again, "Tether"));
    }

    /** The balance the coin's row shows. */
    static String rowBalance(WalletFragment home, String name) {
        RecyclerView list = home.binding.coinsRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.token)).getText())) {
                return ((TextView) row.findViewById(R.id.balance)).getText().toString();
            }
        }
        return null;
    }
}
