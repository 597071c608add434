package market.neel.app.ui.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel.wallet.WalletViewModel;
import market.neel.app.R;
import market.neel.app.ui.wallet.WalletSession;
import market.neel.app.ui.wallet.WalletTestBase;
import stub.server.Traders;

/**
 * The markets tab: IRT and USDT pairs with live prices from the hub, the tabs, the search bar
 * and a tap that opens the trading tab on that pair.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketsTest extends WalletTestBase {

    /** The texts of the rows a RecyclerView shows. */
    static List<String> rows(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Registers a user who trades on the server beside the app's user. */
    static void trader(WalletSession session, String phone, String token, String amount) {
        new WalletSession(server, phone).register(session.wallet.walletViewModel.repository);
        Traders.fund(server, phone, token, amount);
    }

    /** The row of the list whose pair text is {@code pair}. */
    static View row(RecyclerView list, String pair) {
        rows(list, R.id.tvPair);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (pair.equals(((TextView) row.findViewById(R.id.tvPair)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void pairsArriveLiveAndATapOpensTrading() throws Exception {
        session = WalletSession.signIn(server, "09121700001");
        session.wallet.binding.bottomNavigation.setSelectedItemId(R.id.marketFragment);
        MarketsFragment markets = WalletSession.waitFor(() -> session.current() instanceof MarketsFragment
                ? (MarketsFragment) session.current() : null);
        RecyclerView list = markets.layoutBinding.marketsList;
        WalletSession.waitFor(() -> rows(list, R.id.tvPair).size() == 5 ? true : null);
        assertEquals("60,000", ((TextView) row(list, "USDT/IRT").findViewById(R.id.tvPrice)).getText().toString());

        // Two other users trade BTC at 4,000,000,000 IRT: the hub pushes the new price and change.
        trader(session, "09121700002", "BTC", "1");
        trader(session, "09121700003", "IRT", "5000000000");
        Traders.order(server, "09121700002", "BTC", "IRT", "Sell", "0.5", "4000000000");
        Traders.order(server, "09121700003", "BTC", "IRT", "Buy", "0.1", "4000000000");
        View btc = WalletSession.waitFor(() -> {
            View r = row(list, "BTC/IRT");
            return "4,000,000,000".equals(((TextView) r.findViewById(R.id.tvPrice)).getText().toString()) ? r : null;
        });
        assertEquals("2.56%", ((TextView) btc.findViewById(R.id.tvChanges)).getText().toString());

        // Tabs: USDT, IRT, All.
        markets.layoutBinding.marketsTabs.getTabAt(0).select();
        assertEquals(List.of("BTC/USDT", "ETH/USDT"), rows(list, R.id.tvPair));
        markets.layoutBinding.marketsTabs.getTabAt(1).select();
        assertEquals(List.of("USDT/IRT", "BTC/IRT", "ETH/IRT"), rows(list, R.id.tvPair));
        markets.layoutBinding.marketsTabs.getTabAt(2).select();

        // The search bar filters both lists; a tap opens trading on that pair.
        session.wallet.binding.edtSearchBar.setText("eth");
        WalletSession.waitFor(() -> rows(list, R.id.tvPair).size() == 2 ? true : null);
        assertEquals(List.of("ETH/IRT", "ETH/USDT"), rows(list, R.id.tvPair));
        row(list, "ETH/USDT").performClick();
        TradesFragment trades = WalletSession.waitFor(() -> session.current() instanceof TradesFragment
                ? (TradesFragment) session.current() : null);
        assertEquals("ETH", WalletViewModel.marketInfo.getValue().primaryCurrency);
        assertEquals("USDT", WalletViewModel.marketInfo.getValue().secondaryCurrency);
        assertTrue(trades.binding.saveButton.isShown());
    }
}
