package market.neel.app.ui.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static market.neel.app.ui.wallet.fragment.TradeSteps.await;
import static market.neel.app.ui.wallet.fragment.TradeSteps.book;
import static market.neel.app.ui.wallet.fragment.TradeSteps.click;
import static market.neel.app.ui.wallet.fragment.TradeSteps.drag;
import static market.neel.app.ui.wallet.fragment.TradeSteps.frame;
import static market.neel.app.ui.wallet.fragment.TradeSteps.openTrading;
import static market.neel.app.ui.wallet.fragment.TradeSteps.signIn;
import static market.neel.app.ui.wallet.fragment.TradeSteps.text;
import static market.neel.app.ui.wallet.fragment.TradeSteps.trader;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.status.ExpireOption;
import app.status.OrderSide;
import app.viewmodel.wallet.WalletViewModel;
import market.neel.app.R;
import market.neel.app.ui.wallet.WalletSession;
import market.neel.app.ui.wallet.WalletTestBase;
import stub.server.Traders;

/**
 * The trading tab, reached from the markets list: the order form, placing an order, the live
 * order books and the orders panel, against the server's book and hub.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingTest extends WalletTestBase {

    @Test
    public void orderForm() throws Exception {
        session = signIn(server, "09121710001", "1000000000", "0.5");
        trader(session, "09121710002");
        trader(session, "09121710003");
        // Two trades today: at 3,950,000,000 and at 4,000,000,000 IRT.
        Traders.order(server, "09121710002", "BTC", "IRT", "Sell", "0.1", "3950000000");
        Traders.order(server, "09121710003", "BTC", "IRT", "Buy", "0.1", "3950000000");
        Traders.order(server, "09121710002", "BTC", "IRT", "Sell", "0.2", "4000000000");
        Traders.order(server, "09121710003", "BTC", "IRT", "Buy", "0.05", "4000000000");
        TradesFragment trades = openTrading(session, "BTC/IRT");

        // The day's ticker from the hub: last price, high, low and the value traded.
        await(trades, R.id.tvCurrentPrice, "4,000,000,000 IRT");
        assertEquals("4,000,000,000 IRT", trades.binding.myTooltipRepeat.tv.getText().toString());

        // Buy 0.1 BTC at 4,000,000,000: the fee (0.2 %) is taken from the BTC received.
        ((EditText) trades.requireView().findViewById(R.id.edtAmount)).setText("0.1");
        ((EditText) trades.requireView().findViewById(R.id.edtPrice)).setText("4000000000");
        assertEquals("4,000,000,000", text(trades, R.id.edtPrice));
        await(trades, R.id.tvFee, "0.0002 BTC");
        assertEquals("0.0998 BTC", text(trades, R.id.tvReceivedAmount));
        assertEquals("400,000,000 IRT", text(trades, R.id.tvTotal));
        assertEquals("1,000,000,000", text(trades, R.id.tvAvailableAmount));

        // Sell: the fee is taken from the IRT received.
        click(trades, R.id.btnSell);
        await(trades, R.id.tvFee, "800,000 IRT");
        assertEquals("399,200,000 IRT", text(trades, R.id.tvReceivedAmount));
        assertEquals("0.5", text(trades, R.id.tvAvailableAmount));

        // Steps of one, cut to each token's precision (BTC 6 decimals, IRT none).
        click(trades, R.id.imgAmountPlus);
        assertEquals("1.1", text(trades, R.id.edtAmount));
        click(trades, R.id.imgPriceMinus);
        assertEquals("3,999,999,999", text(trades, R.id.edtPrice));

        // The slider sells half of the 0.5 BTC; on the buy side a quarter of the IRT at the price.
        drag(trades.binding.volumeSlider, 50);
        assertEquals("0.25", text(trades, R.id.edtAmount));
        click(trades, R.id.btnBuy);
        assertEquals(0f, trades.binding.volumeSlider.getValue(), 0f);
        drag(trades.binding.volumeSlider, 25);
        assertEquals("0.0625", text(trades, R.id.edtAmount));

        // Order type: market orders are offered but disabled; expiry: 24 hours.
        click(trades, R.id.tvSelectorOrderType);
        DialogFragment types = WalletSession.waitFor(() ->
                (DialogFragment) session.wallet.getSupportFragmentManager().findFragmentByTag("TypeSelector"));
        RecyclerView typeList = types.requireView().findViewById(R.id.list);
        MarketsTest.rows(typeList, R.id.textView);
        assertTrue(typeList.getChildAt(0).isEnabled());
        assertTrue(!typeList.getChildAt(1).isEnabled());
        typeList.getChildAt(0).performClick();
        click(trades, R.id.tvSelectorExpireDate);
        DialogFragment expiry = WalletSession.waitFor(() ->
                (DialogFragment) session.wallet.getSupportFragmentManager().findFragmentByTag("ExpireDateSelector"));
        RecyclerView expiryList = expiry.requireView().findViewById(R.id.list);
        MarketsTest.rows(expiryList, R.id.textView).get(1);
        expiryList.getChildAt(1).performClick();
        WalletSession.waitFor(() -> expiry.isAdded() ? null : true);
        assertEquals(ExpireOption.Expire24, WalletViewModel.marketInfo.getValue().expireOption);
        assertEquals(trades.getString(R.string.expire_date_24), text(trades, R.id.tvSelectorExpireDate));

        // The high-price tooltip.
        click(trades, R.id.tooltipHighPrice);
        View tip = trades.tooltipHelper.tips.get(R.id.tooltipHighPrice);
        assertEquals(trades.getString(R.string.market_high_price), ((TextView) tip).getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
    }

    @Test
    public void orderBooksFillTheForm() throws Exception {
        session = signIn(server, "09121720001", "1000000000", "0");
        trader(session, "09121720002");
        for (int i = 1; i <= 8; i++) {
            Traders.order(server, "09121720002", "ETH", "IRT", "Sell", "0.0" + i, String.valueOf(210000000L + i * 1000000L));
        }
        Traders.order(server, "09121720002", "ETH", "IRT", "Buy", "0.1", "209000000");
        Traders.order(server, "09121720002", "ETH", "IRT", "Buy", "0.2", "209000000");
        Traders.order(server, "09121720002", "ETH", "IRT", "Buy", "0.05", "208000000");
        TradesFragment trades = openTrading(session, "ETH/IRT");
        RecyclerView sells = trades.binding.historyView, buys = trades.binding.listView;

        // Seven asks, the best at the bottom; bids summed per price, best first, empty rows after.
        WalletSession.waitFor(() -> book(buys).get(0).equals("209,000,000 0.3") ? true : null);
        assertEquals(List.of("217,000,000 0.07", "216,000,000 0.06", "215,000,000 0.05", "214,000,000 0.04",
                "213,000,000 0.03", "212,000,000 0.02", "211,000,000 0.01"), book(sells));
        assertEquals(List.of("209,000,000 0.3", "208,000,000 0.05", "-- --", "-- --", "-- --", "-- --", "-- --"), book(buys));

        // The header names the columns as the rows draw them: price on the left, amount on the right.
        assertEquals(trades.binding.txtInfoAdditionalPrice, ((ViewGroup) trades.binding.txtInfoAdditionalPrice.getParent()).getChildAt(0));
        // Each row is as tall as its text, so it shows and can be tapped.
        assertTrue(sells.getChildAt(4).getHeight() > 0);
        // A tap on an ask fills its price and the amount of it and every better ask.
        sells.getChildAt(4).performClick();
        frame();
        assertEquals("213,000,000", text(trades, R.id.edtPrice));
        assertEquals("0.06", text(trades, R.id.edtAmount));
        assertEquals(OrderSide.Buy, WalletViewModel.marketInfo.getValue().side);
        // A tap on a bid while buying turns the form to selling.
        buys.getChildAt(1).performClick();
        frame();
        assertEquals("208,000,000", text(trades, R.id.edtPrice));
        assertEquals("0.35", text(trades, R.id.edtAmount));
        assertEquals(OrderSide.Sell, WalletViewModel.marketInfo.getValue().side);
        // A tap on an empty row does nothing.
        buys.getChildAt(5).performClick();
        frame();
        assertEquals("0.35", text(trades, R.id.edtAmount));

        // With no update for 3 s the books show loading rows.
        for (int i = 0; i < 3 && !book(sells).get(0).equals("loading"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        }
        assertEquals("loading", book(sells).get(0));
    }

    @Test
    public void placeAnOrder() throws Exception {
        session = signIn(server, "09121730001", "1000000000", "0");
        TradesFragment trades = openTrading(session, "USDT/IRT");
        Activity wallet = session.wallet;

        // Empty amount, then empty price: the app says what is missing.
        click(trades, R.id.btnAction);
        assertEquals(trades.getString(R.string.enter_amount), WalletSession.alertText(wallet));
        ((EditText) trades.requireView().findViewById(R.id.edtAmount)).setText("100");
        frame();
        click(trades, R.id.btnAction);
        assertEquals(trades.getString(R.string.enter_price), WalletSession.alertText(wallet));

        ((EditText) trades.requireView().findViewById(R.id.edtPrice)).setText("59000");
        await(trades, R.id.tvTotal, "5,900,000 IRT");
        click(trades, R.id.btnAction);
        DialogFragment confirm = WalletSession.waitFor(() ->
                (DialogFragment) session.wallet.getSupportFragmentManager().findFragmentByTag("ConfirmOrder"));
        View sheet = confirm.requireView();
        assertEquals("100  USDT", ((TextView) sheet.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("59,000  IRT", ((TextView) sheet.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("5,900,000  IRT", ((TextView) sheet.findViewById(R.id.tvTotal)).getText().toString());
        sheet.findViewById(R.id.btnConfirm).performClick();

        WalletSession.waitFor(() -> trades.getString(R.string.market_order_successfully_registered).equals(WalletSession.alertText(wallet)) ? true : null);
        frame();
        assertEquals("", text(trades, R.id.edtAmount));
        assertEquals("", text(trades, R.id.edtPrice));
        // The IRT now held by the order is no longer available to the slider.
        WalletSession.waitFor(() -> "994100000".equals(trades.priceMath.getPrice("IRT")) ? true : null);
        // The order is open on the server and in the buy book.
        WalletSession.waitFor(() -> book(trades.binding.listView).get(0).equals("59,000 100") ? true : null);
    }
}
