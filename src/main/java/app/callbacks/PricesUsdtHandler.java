/*
 * Bundles a USDT price-stream callback with datatransport database helpers and a Sentry options
 * hook, with apply behaviour picked by mode. Mode 1 joins transport_contexts with events and hands
 * the cursor to the shared CURSOR_EVENTS instance, whose default branch turns each row into a
 * TransportContext, so that path depends on CURSOR_EVENTS keeping a mode that reaches default. The
 * SignalR callback decodes TokenPair items, sets USDT as each one's secondary token and posts them
 * to WalletViewModel.assetsLiveData.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Observer;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.gson.Gson;
import com.microsoft.signalr.Action1;

import io.sentry.Sentry;
import io.sentry.SentryOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.api.model.TokenPair;
import app.dto.form.OrderForm;
import app.viewmodel.wallet.WalletViewModel;

public final class PricesUsdtHandler implements LibraryVersionComponent.VersionExtractor, Function, Sentry.OptionsConfiguration,
        Action1, Observer {
    public static final PricesUsdtHandler GET_PATH = new PricesUsdtHandler(0);
    public static final PricesUsdtHandler QUERY_TRANSPORT_CONTEXTS = new PricesUsdtHandler(1);
    public static final PricesUsdtHandler CURSOR_EVENTS = new PricesUsdtHandler(2);
    public static final PricesUsdtHandler CURSOR_BLOBS = new PricesUsdtHandler(3);
    public static final PricesUsdtHandler CURSOR_PRICES = new PricesUsdtHandler(4);
    public static final PricesUsdtHandler PRICES_SUBSCRIPTION = new PricesUsdtHandler(5);
    public static final PricesUsdtHandler PRICES_FETCHER = new PricesUsdtHandler(6);
    public static final PricesUsdtHandler PRICES_STREAM = new PricesUsdtHandler(7);
    /**
     * The order-form observer (onChanged); apply treats its mode like modes 2 to 7.
     */
    public static final PricesUsdtHandler INSTANCE = new PricesUsdtHandler(8);
    public final int mode;

    public PricesUsdtHandler(int mode) {
        this.mode = mode;
    }

    /**
     * ApplicationInfo.minSdkVersion exists only from API 24, so older devices, like a missing
     * ApplicationInfo, yield the empty string; otherwise the value comes back as decimal text, for
     * example "21".
     */
    @Override // LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        if (applicationInfo == null || Build.VERSION.SDK_INT < 24) {
            return "";
        }
        return String.valueOf(applicationInfo.minSdkVersion);
    }

    /**
     * Mode 0 returns the database file path and mode 1 the list of transport contexts that have
     * events; every other mode, including 8 used by INSTANCE, converts a cursor.
     */
    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((SupportSQLiteDatabase) obj).getPath();
            case 1:
                // Lists only transport contexts that have at least one event. distinct collapses
                // the repeats the join produces when a context has several events.
                // The cursor is closed once CURSOR_EVENTS has read it.
                Cursor contexts = ((SQLiteDatabase) obj).rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]);
                try {
                    // Only the conversion sits inside try, so the cursor is closed even when
                    // converting a row throws.
                    return (List) CURSOR_EVENTS.apply(contexts);
                } finally {
                    contexts.close();
                }
            default:
                // Column 0 (_id) is selected but ignored; columns 1 to 3 must be backend name,
                // priority and extras in that order, matching the SELECT above. The cursor is read
                // to the end and not closed, which is left to the caller.
                Cursor cursor = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    byte[] extras = null;
                    // Extras are stored as Base64 text: a NULL column keeps extras null instead of
                    // being decoded, and flag 0 selects Base64.DEFAULT decoding.
                    if (string == null) {
                        extras = null;
                    } else {
                        extras = Base64.decode(string, 0);
                    }
                    builder.setExtras(extras);
                    arrayList.add(builder.build());
                }
                return arrayList;
        }
    }

    /**
     * The argument is never read; the current marketInfo value, null included, is read and written
     * straight back unchanged.
     */
    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        OrderForm form = WalletViewModel.marketInfo.getValue();
        WalletViewModel.marketInfo.setValue(form);
    }

    @Override // com.microsoft.signalr.Action1
    public void invoke(Object obj) {
        Log.i("CallbackPricesUSDT", "data received");
        String json = new Gson().toJson(obj);
        Log.i("Prices_USDT", "response : " + json);
        TokenPair[] tokenPairArr = (TokenPair[]) new Gson().fromJson(json, TokenPair[].class);
        // Arrays.asList returns a fixed-size view over the array, so it is copied into a
        // LinkedList to give the posted list full add and remove support.
        List<TokenPair> linkedList = new LinkedList<>(Arrays.asList(tokenPairArr));
        for (TokenPair tokenPair : linkedList) {
            // Every pair gets "USDT" as its secondary token before posting; ResponseDispatcher's
            // IRT stream does the same with "IRT", so the two lists can be told apart by that
            // field.
            tokenPair.setSecondaryToken("USDT");
        }
        WalletViewModel.assetsLiveData.postValue(linkedList);
    }

    /**
     * The configuration Sentry.init() passes: external configuration (properties file,
     * environment) is enabled.
     */
    @Override // io.sentry.Sentry.OptionsConfiguration
    public void configure(SentryOptions sentryOptions) {
        sentryOptions.setEnableExternalConfiguration(true);
    }
}
