/*
 * Groups several unrelated callbacks behind one class whose constructor argument, mode, picks what
 * the Function interface does; the other interfaces ignore mode. The shared static instances each
 * fix a mode once and hold no other state, so the same instance can be handed to any caller. The
 * SignalR callback turns a buy-side order-book payload into at most seven OrderEntry items and
 * posts them to WalletViewModel.buyOrders. extract reports the device form factor, and
 * combineResults pairs two ApiResult values into a LoadingState.
 */
package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import android.view.MenuItem;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.gson.Gson;
import com.microsoft.signalr.Action1;

import io.sentry.Sentry;
import io.sentry.SentryOptions;

import java.util.ArrayList;

import app.dto.form.LoadingState;
import app.dto.request.OrderEntry;
import app.viewmodel.wallet.WalletViewModel;
import market.neel.app.data.model.ApiResult;

public final class OrderBookBuyHandler implements LibraryVersionComponent.VersionExtractor, Function, Sentry.OptionsConfiguration, Action1,
        BottomNavigationView.OnNavigationItemReselectedListener {
    /**
     * The constants differ only in mode, and only apply reads mode, so for extract,
     * combineResults, invoke, configure and reselection every instance behaves the same.
     */
    public static final OrderBookBuyHandler NULL_RESULT = new OrderBookBuyHandler(0);
    public static final OrderBookBuyHandler ACCOUNT_BALANCE = new OrderBookBuyHandler(1);
    public static final OrderBookBuyHandler ORDER_BOOK_BUY_LIST = new OrderBookBuyHandler(2);
    public static final OrderBookBuyHandler ORDER_BOOK_BUY_RESPONSE = new OrderBookBuyHandler(3);
    public static final OrderBookBuyHandler TIMEOUT_DB_OPEN = new OrderBookBuyHandler(4);
    public static final OrderBookBuyHandler CURSOR_FIRST_ID = new OrderBookBuyHandler(5);
    public static final OrderBookBuyHandler SENTRY_CONFIG = new OrderBookBuyHandler(6);
    public static final OrderBookBuyHandler API_RESULT_MERGER = new OrderBookBuyHandler(7);
    public static final OrderBookBuyHandler ORDER_BOOK_BUY_FETCHER = new OrderBookBuyHandler(8);
    public static final OrderBookBuyHandler ORDER_BOOK_BUY_STREAM = new OrderBookBuyHandler(9);
    public final int mode;

    public OrderBookBuyHandler(int mode) {
        this.mode = mode;
    }

    /**
     * Checks run in order and the first match wins, so a device declaring both the television and
     * watch features reports "tv". Automotive is only checked from API 23 and embedded only from
     * API 26; when nothing matches, or on older releases, the result is the empty string.
     */
    @Override // LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        Context context = (Context) obj;
        int sdkInt = Build.VERSION.SDK_INT;
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (sdkInt < 23 || !context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) ? (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto";
    }

    /**
     * Dispatches on mode: 0 yields null without touching the database, 1 reports whether
     * write-ahead logging is on, 3 always throws a SynchronizationException wrapping the given
     * Throwable, and every other mode treats the argument as a Cursor. An argument of the wrong
     * type for the mode fails with ClassCastException.
     */
    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        int currentMode = this.mode;
        Long firstValue = null;
        if (currentMode == 0) {
            SupportSQLiteDatabase account = (SupportSQLiteDatabase) obj;
            return null;
        } else if (currentMode == 1) {
            return ((SupportSQLiteDatabase) obj).isWriteAheadLoggingEnabled();
        } else if (currentMode == 3) {
            Throwable cause = (Throwable) obj;
            throw new SynchronizationException("Timed out while trying to open db.", cause);
        } else {
            // Reads only the first row: an empty cursor yields null, and a cursor whose rows hold
            // 42 then 7 yields 42L. The cursor is advanced by one row and left open, so closing it
            // is up to the caller.
            Cursor cursor = (Cursor) obj;
            if (cursor.moveToNext()) {
                firstValue = Long.valueOf(cursor.getLong(0));
            }
            return firstValue;
        }
    }

    /**
     * Zips two results (used as an RxJava BiFunction through a method reference).
     */
    public Object combineResults(Object obj, Object obj2) {
        // Neither argument is checked, so both must be ApiResult instances; each value goes
        // through String.valueOf before being stored as text.
        ApiResult apiResult = (ApiResult) obj;
        ApiResult apiResult2 = (ApiResult) obj2;
        // A loaded state: the first result is the daily score, the second the monthly one.
        LoadingState resultPair = new LoadingState();
        resultPair.dailyScore = String.valueOf(apiResult.getResult());
        resultPair.monthlyScore = String.valueOf(apiResult2.getResult());
        return resultPair;
    }

    @Override // com.microsoft.signalr.Action1
    public void invoke(Object obj) {
        Log.i("CallbackOrderBookBuy", "data received");
        // The argument arrives as a plain Object, so it is serialised to JSON and parsed back as
        // OrderEntry[] to get typed entries.
        String json = new Gson().toJson(obj);
        OrderEntry[] orderEntryArr = (OrderEntry[]) new Gson().fromJson(json, OrderEntry[].class);
        Log.i("OrderBookBuy_Res", "response : " + json);
        // Every entry's price is logged, including entries past the seventh that are not posted.
        for (OrderEntry orderEntry : orderEntryArr) {
            Log.i("OrderBookBuy", "item : " + orderEntry.getPrice());
        }
        ArrayList<OrderEntry> arrayList = new ArrayList<>();
        // Keeps at most the first seven entries in received order: ten entries post seven, three
        // post all three, and an empty array posts an empty list.
        for (int index = 0; index < orderEntryArr.length && index < 7; index++) {
            arrayList.add(orderEntryArr[index]);
        }
        // A new list is built on every call, so a list posted earlier is never changed afterwards.
        WalletViewModel.buyOrders.postValue(arrayList);
    }

    /**
     * The configuration SentryAndroid.init(context) passes: it leaves the options as they are.
     */
    @Override // io.sentry.Sentry.OptionsConfiguration
    public void configure(SentryOptions sentryOptions) {
    }

    /**
     * Reselecting the current bottom-navigation item does nothing.
     */
    @Override // BottomNavigationView.OnNavigationItemReselectedListener
    public void onNavigationItemReselected(MenuItem item) {
    }
}
