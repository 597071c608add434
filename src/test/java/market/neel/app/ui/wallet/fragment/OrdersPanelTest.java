/*
 * Tests the trading tab's pair search sheet and its orders panel against the test server, with
 * order changes pushed by the hub. Sessions and other traders come from TradeSteps, and orders are
 * placed on the server through Traders, so every check polls with waitFor until the pushed change
 * shows. panel reads order pair texts from the grid through MarketsTest.rows. The static
 * WalletViewModel state, marketInfo and hubBindings, confirms which pair is active and which hub
 * groups are bound.
 */
package market.neel.app.ui.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static market.neel.app.ui.wallet.fragment.TradeSteps.book;
import static market.neel.app.ui.wallet.fragment.TradeSteps.frame;
import static market.neel.app.ui.wallet.fragment.TradeSteps.openTrading;
import static market.neel.app.ui.wallet.fragment.TradeSteps.signIn;
import static market.neel.app.ui.wallet.fragment.TradeSteps.text;
import static market.neel.app.ui.wallet.fragment.TradeSteps.trader;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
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
 * The trading tab's pair search and its orders panel (open orders, order history, trades), with
 * the user's own order updates from the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersPanelTest extends WalletTestBase {

    /** The pair texts of the orders panel's rows. */
    private static List<String> panel(TradesFragment trades) {
        // rows lays the grid out at 1080 by 4000 pixels before reading its children, so counts
        // here are of laid-out rows, not of all loaded orders.
        return MarketsTest.rows(trades.binding.gridView, R.id.tvOrderPair);
    }

    @Test
    public void pairSearchMovesTheHubGroups() throws Exception {
        session = signIn(server, "09121750001", "1000000000", "1");
        trader(session, "09121750002");
        // Another user's sell of 2 ETH at 3600 gives ETH/USDT one ask before the switch.
        Traders.order(server, "09121750002", "ETH", "USDT", "Sell", "2", "3600");
        TradesFragment trades = openTrading(session, "BTC/IRT");

        // The market header opens the search sheet under the tag SearchPairs.
        session.wallet.binding.layoutMarket.performClick();
        DialogFragment search = WalletSession.waitFor(() ->
                (DialogFragment) session.wallet.getSupportFragmentManager().findFragmentByTag("SearchPairs"));
        RecyclerView list = search.requireView().findViewById(R.id.recyclerView);
        // Five pairs at first; "usdt" must leave three: USDT/IRT, BTC/USDT and ETH/USDT.
        WalletSession.waitFor(() -> MarketsTest.rows(list, R.id.tvPair).size() == 5 ? true : null);
        ((EditText) search.requireView().findViewById(R.id.edtSearchBar)).setText("usdt");
        WalletSession.waitFor(() -> MarketsTest.rows(list, R.id.tvPair).size() == 3 ? true : null);
        MarketsTest.row(list, "ETH/USDT").performClick();
        // Once a pair is picked, the sheet must be removed; the wait ends when isAdded is false.
        WalletSession.waitFor(() -> search.isAdded() ? null : true);

        assertEquals("ETH", WalletViewModel.marketInfo.getValue().primaryCurrency);
        assertEquals("USDT", WalletViewModel.marketInfo.getValue().secondaryCurrency);
        // The books now follow ETH/USDT: its one ask arrives from the hub.
        WalletSession.waitFor(() -> book(trades.binding.historyView).get(6).equals("3,600 2") ? true : null);
        WalletSession.waitFor(() -> book(trades.binding.listView).equals(
                List.of("-- --", "-- --", "-- --", "-- --", "-- --", "-- --", "-- --")) ? true : null);
        List<String> groups = new ArrayList<>();
        // hubBindings lists the bound hub methods; containsAll allows other entries but needs the
        // ETH/USDT buy and sell groups and its daily chart group.
        for (int i = 0; i < WalletViewModel.hubBindings.size(); i++) {
            groups.add(WalletViewModel.hubBindings.get(i).method);
        }
        assertTrue(groups.toString(), groups.containsAll(List.of("Orders_Buy_ETH_USDT", "Orders_Sell_ETH_USDT", "TradingView_ETH_USDT_1D_Last")));
    }

    @Test
    public void pairSearchOpenWhileTheDeviceTurns() throws Exception {
        session = signIn(server, "09121750011", "1000000000", "1");
        openTrading(session, "BTC/IRT");
        session.wallet.binding.layoutMarket.performClick();
        WalletSession.waitFor(() -> session.wallet.getSupportFragmentManager().findFragmentByTag("SearchPairs"));

        // The recreated screen closes the recreated sheet, which has no one to give a pair to.
        session.recreateWallet();
        // The sheet must be gone after recreation.
        WalletSession.waitFor(() -> session.wallet.getSupportFragmentManager().findFragmentByTag("SearchPairs") == null ? true : null);
    }

    @Test
    public void ordersPanel() throws Exception {
        String me = "09121760001";
        session = signIn(server, me, "1000000000", "0");
        trader(session, "09121760002");
        TradesFragment trades = openTrading(session, "USDT/IRT");
        // No orders yet: the empty state.
        WalletSession.waitFor(() -> trades.binding.actionsLayout.getVisibility() == View.VISIBLE ? true : null);

        // The user's orders (placed elsewhere) arrive from the hub at the top of the open orders.
        for (int i = 0; i < 7; i++) {
            // Prices run 55000 to 55006; waiting for each count before the next order checks that
            // each push adds one row.
            Traders.order(server, me, "USDT", "IRT", "Buy", "10", String.valueOf(55000 + i));
            // A copy of the loop index, because the lambda needs an effectively final value.
            int count = i + 1;
            WalletSession.waitFor(() -> panel(trades).size() == count ? true : null);
        }
        // Other pairs are shown unless the box is cleared.
        assertTrue(trades.binding.agreementCheckBox.isChecked());
        // With the box checked, the BTC/IRT order is listed as well, giving 8 rows.
        Traders.order(server, me, "BTC", "IRT", "Buy", "0.001", "3000000000");
        WalletSession.waitFor(() -> panel(trades).size() == 8 ? true : null);
        assertEquals(View.VISIBLE, trades.binding.gridView.getVisibility());
        // One is filled by another user: it leaves the open orders.
        Traders.order(server, "09121760002", "USDT", "IRT", "Sell", "10", "55006");
        WalletSession.waitFor(() -> panel(trades).size() == 7 ? true : null);

        // Pages of five; the rest when scrolled to the bottom.
        trades.binding.tabLayout.getTabAt(1).select();
        // Tabs 1 and 0 each show one row after the fill, and tab 2 shows the first page of five.
        WalletSession.waitFor(() -> panel(trades).size() == 1 ? true : null);
        trades.binding.tabLayout.getTabAt(0).select();
        WalletSession.waitFor(() -> panel(trades).size() == 1 ? true : null);
        trades.binding.tabLayout.getTabAt(2).select();
        WalletSession.waitFor(() -> panel(trades).size() == 5 ? true : null);
        frame();
        // Scrolling far past the end reaches the bottom and loads the other two of the 7 rows.
        trades.binding.scrollContainer.scrollTo(0, 100000);
        WalletSession.waitFor(() -> panel(trades).size() == 7 ? true : null);

        // Only this pair; the choice is kept when the tab is opened again.
        trades.binding.agreementCheckBox.performClick();
        // Unchecking keeps USDT/IRT only: six open orders remain, but the reloaded list shows its
        // first page of five.
        WalletSession.waitFor(() -> panel(trades).size() == 5 && !panel(trades).contains("BTC/IRT") ? true : null);
        // Reopening the tab must keep the box unchecked and the same filtered five rows.
        TradesFragment again = openTrading(session, "USDT/IRT");
        assertTrue(!again.binding.agreementCheckBox.isChecked());
        WalletSession.waitFor(() -> panel(again).size() == 5 && !panel(again).contains("BTC/IRT") ? true : null);

        // Cancel the newest open order after confirming.
        again.binding.gridView.getChildAt(0).findViewById(R.id.btnCancelOrder).performClick();
        DialogFragment confirm = WalletSession.waitFor(() ->
                (DialogFragment) session.wallet.getSupportFragmentManager().findFragmentByTag("CancelOrder"));
        confirm.requireView().findViewById(R.id.btnConfirm).performClick();
        WalletSession.waitFor(() -> again.getString(R.string.order_successfully_canceled).equals(WalletSession.alertText(session.wallet)) ? true : null);
        WalletSession.waitFor(() -> MarketsTest.rows(again.binding.gridView, R.id.tvPrice).contains("55,005") ? null : true);

        // Cancelling an order that another user fills while the question is open: the server's refusal is shown.
        again.binding.gridView.getChildAt(0).findViewById(R.id.btnCancelOrder).performClick();
        DialogFragment late = WalletSession.waitFor(() ->
                (DialogFragment) session.wallet.getSupportFragmentManager().findFragmentByTag("CancelOrder"));
        // Another user fills the 55004 buy while the confirm dialog is open, so the cancel targets
        // a filled order.
        Traders.order(server, "09121760002", "USDT", "IRT", "Sell", "10", "55004");
        late.requireView().findViewById(R.id.btnConfirm).performClick();
        // Wait for an alert other than the earlier success text, which may still be current.
        String refused = WalletSession.waitFor(() -> {
            String text = WalletSession.alertText(session.wallet);
            return text != null && !text.equals(again.getString(R.string.order_successfully_canceled)) ? text : null;
        });
        // The server's refusal must show as the BadStateException message.
        assertEquals(again.getString(R.string.BadStateException), refused);
        // The filled 55004 order must still leave the open list.
        WalletSession.waitFor(() -> MarketsTest.rows(again.binding.gridView, R.id.tvPrice).contains("55,004") ? null : true);
    }
}
