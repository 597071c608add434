/*
 * Sell-side counterpart of the buy handler: the SignalR callback decodes order entries, keeps up
 * to seven and posts them to WalletViewModel.sellOrders. The class also reports the installer
 * package name and, chosen by mode, runs one SQLite or Cursor operation through apply; the other
 * methods ignore mode.
 */
package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.gson.Gson;
import com.microsoft.signalr.Action1;

import app.dto.request.OrderEntry;
import app.viewmodel.wallet.WalletViewModel;

import java.util.ArrayList;

public final class OrderBookSellHandler implements LibraryVersionComponent.VersionExtractor, Function, Action1 {
    public static final OrderBookSellHandler ORDER_COUNT_FETCHER = new OrderBookSellHandler(1);
    public static final OrderBookSellHandler LAST_ROW_ID = new OrderBookSellHandler(3);
    public static final OrderBookSellHandler CURSOR_EMPTY = new OrderBookSellHandler(4);
    public static final OrderBookSellHandler ORDER_BOOK_SELL_LIST = new OrderBookSellHandler(5);
    public static final OrderBookSellHandler ORDER_BOOK_SELL_RESPONSE = new OrderBookSellHandler(6);
    public final int mode;

    public OrderBookSellHandler(int mode) {
        this.mode = mode;
    }

    /**
     * When no installer is recorded the result is the empty string; otherwise the name is passed
     * through safeValue, so "a b/c" becomes "a_b_c".
     */
    @Override // LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(
                context.getPackageName());
        return installerPackageName != null ? safeValue(installerPackageName) : "";
    }

    /**
     * Firebase's user-agent value form (FirebaseCommonRegistrar keeps it private): spaces and
     * slashes become underscores.
     */
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }

    /**
     * The default label sits before case 3, but Java matches case labels regardless of their
     * order, so mode 3 still reaches its own branch. Mode 2 and modes 4 and above fall to default,
     * which advances the cursor and reports only whether a next row existed.
     */
    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((SupportSQLiteDatabase) obj).isDatabaseIntegrityOk();
            case 1:
                return ((SupportSQLiteStatement) obj).executeUpdateDelete();
            default:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            case 3:
                Cursor cursor = (Cursor) obj;
                // Unlike the buy handler's cursor branch, an empty cursor gives 0L rather than
                // null, so an empty cursor and a first value of 0 look the same to the caller.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
        }
    }

    @Override // com.microsoft.signalr.Action1
    public void invoke(Object obj) {
        Log.i("CallbackOrderBookSell", "data received");
        String json = new Gson().toJson(obj);
        OrderEntry[] orderEntryArr = (OrderEntry[]) new Gson().fromJson(json, OrderEntry[].class);
        Log.i("OrderBookSell_Res", "response : " + json);
        for (OrderEntry orderEntry : orderEntryArr) {
            Log.i("OrderBookSell", "item : " + orderEntry.getPrice());
            // Amount is logged alongside price for every entry, including those past the seventh.
            Log.i("OrderBookSellAmount", "item : " + orderEntry.getAmount());
        }
        ArrayList<OrderEntry> arrayList = new ArrayList<>();
        // Same seven-entry cap as the buy side: twelve entries post the first seven in their
        // received order.
        for (int index = 0; index < orderEntryArr.length && index < 7; index++) {
            arrayList.add(orderEntryArr[index]);
        }
        WalletViewModel.sellOrders.postValue(arrayList);
    }
}
