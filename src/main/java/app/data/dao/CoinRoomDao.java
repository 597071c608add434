/*
 * Implements CoinDao with Room over the Coin table and converts two structured fields to text on
 * the way in and back on the way out. Networks is stored as Gson JSON and parsed back to a
 * String[] through StringArrayTypeToken. WithdrawalBoundaries is stored as a JSON object string
 * and rebuilt into a HashMap of doubles. insertAll and deleteAll run their shared statements
 * inside a transaction, and getAll maps every row into a presized array.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.callbacks.InsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import app.callbacks.SharedStatement;

import com.google.gson.Gson;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.HashMap;
import java.util.Iterator;

import market.neel.app.data.local.db.entities.Coin;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class CoinRoomDao implements CoinDao {
    public final RoomDatabase __db;

    /**
     * Binds one Coin to the eight-column INSERT; insertAll acquires one statement and reuses it
     * for every coin.
     */
    public final InsertionAdapter<Coin> __insertionAdapterOfCoin;

    public final SharedStatement __preparedStmtOfDeleteAll;

    public CoinRoomDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCoin = new InsertionAdapter<Coin>(__db) {
            @Override
            public String createQuery() {
                // nullif stores an id of 0 as NULL, and OR REPLACE overwrites any row that
                // collides on a unique key.
                return "INSERT OR REPLACE INTO `Coin` (`id`,`Name`,`Abbrivation`,`Precision`,`Networks`,`LightURL`,`DarkURL`,`WithdrawalBoundaries`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Coin value) {
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getAbbrivation() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAbbrivation());
                }
                // Precision is an integer column bound with bindLong; the remaining scalar fields
                // are text or NULL.
                stmt.bindLong(4, value.getPrecision());
                final String _tmp;
                // Gson writes the networks array as a JSON array string, so {"a","b"} is stored as
                // ["a","b"].
                _tmp = new Gson().toJson(value.getNetworks());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                if (value.getLightURL() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLightURL());
                }
                if (value.getDarkURL() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDarkURL());
                }
                final String _tmp_1;
                // The map becomes a JSON object string, so {min=0.5} is stored as {"min":0.5},
                // which getAll parses back key by key.
                final JSONObject json = new JSONObject(value.getWithdrawalBoundaries());
                _tmp_1 = json.toString();
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_1);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Coin";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(Coin[] coins) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The batch works like the asset insert: one statement serves all coins, and the whole
            // batch rolls back if any insert throws.
            final SupportSQLiteStatement _stmt = __insertionAdapterOfCoin.acquire();
            try {
                for (Coin _item : coins) {
                    __insertionAdapterOfCoin.bind(_stmt, _item);
                    _stmt.executeInsert();
                }
            } finally {
                __insertionAdapterOfCoin.release(_stmt);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction begins. The catch releases it on failure, and the
        // success path only clears inUse for the cached instance.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
            throw e;
        }
        __db.endTransaction();
        if (_stmt == __preparedStmtOfDeleteAll.cachedStatement) {
            __preparedStmtOfDeleteAll.inUse.set(false);
        }
    }

    @Override
    public Coin[] getAll() {
        final String _sql = "SELECT * FROM Coin";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfAbbrivation = CursorUtil.getColumnIndexOrThrow(_cursor, "Abbrivation");
            final int _cursorIndexOfPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "Precision");
            final int _cursorIndexOfNetworks = CursorUtil.getColumnIndexOrThrow(_cursor, "Networks");
            final int _cursorIndexOfLightURL = CursorUtil.getColumnIndexOrThrow(_cursor, "LightURL");
            final int _cursorIndexOfDarkURL = CursorUtil.getColumnIndexOrThrow(_cursor, "DarkURL");
            final int _cursorIndexOfWithdrawalBoundaries = CursorUtil.getColumnIndexOrThrow(_cursor, "WithdrawalBoundaries");
            // Sized to the row count and filled in cursor order through _index. An empty table
            // yields a zero-length array.
            final Coin[] _result = new Coin[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final Coin _item;
                _item = new Coin();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpAbbrivation;
                _tmpAbbrivation = _cursor.getString(_cursorIndexOfAbbrivation);
                _item.setAbbrivation(_tmpAbbrivation);
                final int _tmpPrecision;
                _tmpPrecision = _cursor.getInt(_cursorIndexOfPrecision);
                _item.setPrecision(_tmpPrecision);
                final String[] _tmpNetworks;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfNetworks);
                // Gson returns null for a NULL column, so networks can be null; otherwise the JSON
                // array is parsed as a String[].
                _tmpNetworks = new Gson().fromJson(_tmp, new StringArrayTypeToken().getType());
                _item.setNetworks(_tmpNetworks);
                final String _tmpLightURL;
                _tmpLightURL = _cursor.getString(_cursorIndexOfLightURL);
                _item.setLightURL(_tmpLightURL);
                final String _tmpDarkURL;
                _tmpDarkURL = _cursor.getString(_cursorIndexOfDarkURL);
                _item.setDarkURL(_tmpDarkURL);
                final HashMap<String, Double> _tmpWithdrawalBoundaries;
                final String json = _cursor.getString(_cursorIndexOfWithdrawalBoundaries);

                // The map is always created, so a NULL or empty column gives an empty map rather
                // than null.
                _tmpWithdrawalBoundaries = new HashMap<String, Double>();
                if (json != null && !json.isEmpty())
                    try {
                        final JSONObject object = new JSONObject(json);
                        final Iterator<String> keysIterator = object.keys();
                        while (keysIterator.hasNext()) {
                            final String key = keysIterator.next();
                            // getDouble converts each value: {"min":0.5,"max":10} gives min 0.5
                            // and max 10.0.
                            _tmpWithdrawalBoundaries.put(key, object.getDouble(key));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                _item.setWithdrawalBoundaries(_tmpWithdrawalBoundaries);
                _result[_index] = _item;
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
