package market.neel.app.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.time.Duration;

import market.neel.app.R;
import market.neel.app.ui.wallet.fragment.HistoryFragment;

/**
 * The history tab: four lists, ten rows a page, the next page on scrolling to the end, and the
 * empty state. Text is measured as Android does (native graphics), so a row's long reference wraps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest extends WalletTestBase {

    @Test
    public void depositsPageByTenAndEmptyTabsSaySo() throws Exception {
        session = WalletSession.signIn(server, "09126660031");
        for (int i = 1; i <= 12; i++) {
            server.depositOnChain("09126660031", "BTC", "BTC", new BigDecimal("0.01"));
        }
        WalletHomeTest.fund(session, "BTC", "BTC", "0.01");

        session.wallet.binding.bottomNavigation.setSelectedItemId(R.id.historyFragment);
        HistoryFragment history = WalletSession.waitFor(() -> session.current() instanceof HistoryFragment
                ? (HistoryFragment) session.current() : null);
        // A new user has no trades.
        WalletSession.waitFor(() -> history.binding.emptyLayout.getVisibility() == View.VISIBLE ? true : null);

        history.binding.tabLayoutHistory.getTabAt(1).select();
        WalletSession.waitFor(() -> history.depositsAdapter.getItemCount() == 10 ? true : null);
        assertEquals(1, history.page);
        // A row's reference wraps over two lines; the source address starts below it.
        View row = WalletSession.waitFor(() -> WalletSession.shown(history.binding.recyclerViewHistory)
                ? history.binding.recyclerViewHistory.getChildAt(0) : null);
        assertTrue(row.findViewById(R.id.tvSourceAddress).getTop() >= row.findViewById(R.id.tvReference).getBottom());

        // Scrolling to the end asks for page 2, which holds the other three.
        history.binding.recyclerViewHistory.smoothScrollToPosition(9);
        WalletSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return history.depositsAdapter.getItemCount() == 13 ? true : null;
        });
        assertEquals(2, history.page);

        history.binding.tabLayoutHistory.getTabAt(3).select();
        WalletSession.waitFor(() -> history.binding.emptyLayout.getVisibility() == View.VISIBLE ? true : null);
    }
}
