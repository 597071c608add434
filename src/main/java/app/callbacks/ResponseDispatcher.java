/*
 * Another mode-selected bundle: apply performs one database action per mode, invoke routes a
 * SignalR payload either to IRT prices or to an open-order update, and extract reports the target
 * SDK. invoke treats only mode 5 specially, and every other instance, USER_OPEN_ORDERS included,
 * takes the open-order path. Instances share nothing beyond the WalletViewModel fields they post
 * to.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.gson.Gson;
import com.microsoft.signalr.Action1;

import app.api.model.TokenPair;
import app.dto.response.Order;
import app.viewmodel.wallet.WalletViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public final class ResponseDispatcher implements LibraryVersionComponent.VersionExtractor, Function, Action1 {
    public static final ResponseDispatcher TARGET_SDK = new ResponseDispatcher(0);
    public static final ResponseDispatcher ACCOUNT_FETCHER = new ResponseDispatcher(1);
    public static final ResponseDispatcher LOCK_TIMEOUT = new ResponseDispatcher(2);
    public static final ResponseDispatcher BLOB_MERGER = new ResponseDispatcher(3);
    public static final ResponseDispatcher OPEN_ORDERS_CURSOR = new ResponseDispatcher(4);
    public static final ResponseDispatcher IRT_PRICES = new ResponseDispatcher(5);
    public static final ResponseDispatcher USER_OPEN_ORDERS = new ResponseDispatcher(6);
    public final int mode;

    public ResponseDispatcher(int mode) {
        this.mode = mode;
    }

    /**
     * Returns targetSdkVersion as decimal text, for example "33", or the empty string when the
     * context has no ApplicationInfo.
     */
    @Override // LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Mode 0 lists attached databases, mode 1 runs an insert statement and returns its new row
        // id, mode 2 always throws, and modes 3 and above concatenate blobs read from a cursor.
        switch (this.mode) {
            case 0:
                return ((SupportSQLiteDatabase) obj).getAttachedDbs();
            case 1:
                return ((SupportSQLiteStatement) obj).executeInsert();
            case 2:
                Throwable cause = (Throwable) obj;
                // Mode 2 never returns; it always wraps the cause in a SynchronizationException.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
            default:
                Cursor cursor = (Cursor) obj;
                ArrayList chunks = new ArrayList();
                int totalLength = 0;
                // Two passes are needed because the output size is known only after every row is
                // read: rows of 3 and 5 bytes give totalLength 8, and the second chunk is then
                // copied at offset 3. An empty cursor returns a zero-length array; the cursor is
                // read to the end but not closed.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    totalLength += blob.length;
                }
                byte[] merged = new byte[totalLength];
                int offset = 0;
                // Chunks are copied in the order their rows were read, and offset advances by each
                // chunk's length, so the result has no overlap and no gaps.
                for (int index = 0; index < chunks.size(); index++) {
                    byte[] chunk = (byte[]) chunks.get(index);
                    System.arraycopy(chunk, 0, merged, offset, chunk.length);
                    offset += chunk.length;
                }
                return merged;
        }
    }

    @Override // com.microsoft.signalr.Action1
    public void invoke(Object obj) {
        // Only mode 5 picks the price path; any other mode, not just 6, parses the payload as a
        // single Order.
        switch (this.mode) {
            case 5:
                Log.i("CallbackPricesIRT", "data received");
                String json = new Gson().toJson(obj);
                Log.i("Prices_IRT", "response : " + json);
                TokenPair[] tokenPairArr = (TokenPair[]) new Gson().fromJson(json, TokenPair[].class);
                // Copied out of the fixed-size Arrays.asList view so that consumers get a
                // modifiable list.
                List<TokenPair> linkedList = new LinkedList<>(Arrays.asList(tokenPairArr));
                for (TokenPair tokenPair : linkedList) {
                    tokenPair.setSecondaryToken("IRT");
                }
                WalletViewModel.coinsLiveData.postValue(linkedList);
                return;
            default:
                Log.i("CallbackUserOpenOrders", "data received");
                String json2 = new Gson().toJson(obj);
                Log.i("User_OpenOrders", "response : " + json2);
                // Here the payload is parsed as one Order object rather than an array, then posted
                // to cancelEvent.
                WalletViewModel.cancelEvent.postValue((Order) new Gson().fromJson(json2, Order.class));
                return;
        }
    }
}
