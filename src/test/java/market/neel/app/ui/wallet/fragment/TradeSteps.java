package market.neel.app.ui.wallet.fragment;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.List;

import market.neel.app.R;
import market.neel.app.ui.widget.ValueBar;
import market.neel.app.ui.wallet.WalletSession;
import stub.server.StubServer;
import stub.server.Traders;

/** Steps the trading tests share: funded users, the trading tab, its fields and order books. */
final class TradeSteps {

    /** Signs in a user holding {@code irt} IRT and {@code btc} BTC. */
    static WalletSession signIn(StubServer server, String phone, String irt, String btc) throws Exception {
        return WalletSession.signIn(server, phone, () -> {
            Traders.fund(server, phone, "IRT", irt);
            Traders.fund(server, phone, "BTC", btc);
        });
    }

    /** A user who trades beside the app's user, with plenty of both tokens. */
    static void trader(WalletSession session, String phone) {
        StubServer server = session.server;
        new WalletSession(server, phone).register(session.wallet.walletViewModel.repository);
        Traders.fund(server, phone, "IRT", "100000000000");
        Traders.fund(server, phone, "BTC", "10");
        Traders.fund(server, phone, "ETH", "100");
        Traders.fund(server, phone, "USDT", "10000");
    }

    /** Markets tab, then a tap on {@code pair}: the trading tab on that pair. */
    static TradesFragment openTrading(WalletSession session, String pair) throws Exception {
        session.wallet.binding.bottomNavigation.setSelectedItemId(R.id.marketFragment);
        MarketsFragment markets = WalletSession.waitFor(() -> session.current() instanceof MarketsFragment
                ? (MarketsFragment) session.current() : null);
        View row = WalletSession.waitFor(() -> MarketsTest.row(markets.layoutBinding.marketsList, pair));
        row.performClick();
        return WalletSession.waitFor(() -> session.current() instanceof TradesFragment
                ? (TradesFragment) session.current() : null);
    }

    static String text(TradesFragment trades, int id) {
        return ((TextView) trades.requireView().findViewById(id)).getText().toString();
    }

    static void click(TradesFragment trades, int id) {
        trades.requireView().findViewById(id).performClick();
        frame();
    }

    /** A finger drawn along the slider to {@code percent}. */
    static void drag(Slider slider, float percent) {
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        slider.layout(0, 0, 1000, slider.getMeasuredHeight());
        float x = slider.getTrackSidePadding() + slider.getTrackWidth() * percent / 100f;
        float y = slider.getMeasuredHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        frame();
    }

    /** Runs the main looper a frame ahead, so the form's data binding shows what changed. */
    static void frame() {
        Steps.idleFor(50);
    }

    /** Waits until the view shows {@code expected}. */
    static void await(TradesFragment trades, int id, String expected) throws InterruptedException {
        try {
            WalletSession.waitFor(() -> expected.equals(text(trades, id)) ? true : null);
        } catch (AssertionError e) {
            assertEquals(expected, text(trades, id));
        }
    }

    /** "price amount" of each row of an order book, "-- --" for an empty row, "loading" while loading. */
    static List<String> book(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(row instanceof ValueBar ? ((ValueBar) row).getLeftValue() + " " + ((ValueBar) row).getRightValue() : "loading");
        }
        return rows;
    }
}
