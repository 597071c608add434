package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.microsoft.signalr.Action1;

import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;

import java.util.ArrayList;

import app.dto.form.ResultPair;
import app.dto.request.OrderEntry;
import app.viewmodel.wallet.WalletViewModel;
import combine.Combine;
import mapping.Mappers;
import market.neel.app.data.model.ApiResult;
import persistence.EventStore;
import sqlite.SqlDatabase;
import storage.StorageTimeoutException;
import versioning.ContextValueExtractor;

/**
 * The mode picks the branch. In apply, mode 0 returns null, mode 1 reports write-ahead logging,
 * mode 3 always throws, and every other mode reads a cursor.
 */
public final class OrderBookBuyHandler implements ContextValueExtractor, EventStore.QueryFunction, Mappers.Mapper, Sentry.OptionsConfiguration, Combine.BiCombiner, Action1 {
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

    @Override // ContextValueExtractor
    public String extract(Object obj) {
        Context context = (Context) obj;
        int sdkInt = Build.VERSION.SDK_INT;
        // Checks run in the order tv, watch, automotive (only on API 23+), then embedded (only on
        // API 26+). A device declaring several features reports the first match; a device with
        // none reports an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (sdkInt < 23 || !context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) ? (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto";
    }

    @Override // Mappers.Mapper
    public Object apply(Object obj) {
        int currentMode = this.mode;
        Long firstValue = null;
        if (currentMode == 0) {
            SqlDatabase account = (SqlDatabase) obj;
            return null;
        } else if (currentMode == 1) {
            return ((SqlDatabase) obj).isWriteAheadLoggingEnabled();
        } else if (currentMode == 3) {
            Throwable cause = (Throwable) obj;
            throw new StorageTimeoutException("Timed out while trying to open db.", cause);
        } else {
            Cursor cursor = (Cursor) obj;
            // Only the first row is read. An empty cursor yields null rather than 0.
            if (cursor.moveToNext()) {
                firstValue = Long.valueOf(cursor.getLong(0));
            }
            return firstValue;
        }
    }

    @Override // Combine.BiCombiner
    public Object combineResults(Object obj, Object obj2) {
        ApiResult apiResult = (ApiResult) obj;
        ApiResult apiResult2 = (ApiResult) obj2;
        ResultPair resultPair = new ResultPair();
        // String.valueOf turns a null result into the text "null" rather than leaving the field
        // null.
        resultPair.first = String.valueOf(apiResult.getResult());
        resultPair.second = String.valueOf(apiResult2.getResult());
        return resultPair;
    }

    @Override // com.microsoft.signalr.Action1
    public void invoke(Object obj) {
        Log.i("CallbackOrderBookBuy", "data received");
        String json = new Gson().toJson(obj);
        // The round trip through Gson converts the hub payload into OrderEntry objects.
        OrderEntry[] orderEntryArr = (OrderEntry[]) new Gson().fromJson(json, OrderEntry[].class);
        Log.i("OrderBookBuy_Res", "response : " + json);
        for (OrderEntry orderEntry : orderEntryArr) {
            Log.i("OrderBookBuy", "item : " + orderEntry.getPrice());
        }
        ArrayList<OrderEntry> arrayList = new ArrayList<>();
        // Keeps at most the first 7 entries, in the order received; a shorter response is kept
        // whole.
        for (int index = 0; index < orderEntryArr.length && index < 7; index++) {
            arrayList.add(orderEntryArr[index]);
        }
        WalletViewModel.sellOrders.k(arrayList);
    }

    @Override // io.sentry.Sentry.OptionsConfiguration
    public void configure(SentryOptions sentryOptions) {
        SentryAndroid.a((SentryAndroidOptions) sentryOptions);
    }
}
