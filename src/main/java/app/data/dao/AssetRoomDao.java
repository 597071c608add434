/*
 * Implements AssetDao with Room over the Asset table. Writes reuse shared prepared statements: the
 * insertion adapter binds each Asset to an INSERT OR REPLACE, and updateBalances and deleteAll
 * reuse compiled UPDATE and DELETE statements. Reads build a RoomSQLiteQuery on every call, bind
 * the token, walk the cursor, and close the cursor and release the query in finally. A lookup by
 * token returns that column from the first matching row, or null.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.callbacks.InsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import app.callbacks.SharedStatement;

import app.dto.stats.Asset;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every write asserts it is off a suspending transaction and off the main thread and begins a
 * transaction before executing, marks it successful only after the statement succeeded, and
 * ends it on every path. New write methods keep that order.
 */
@SuppressWarnings("unchecked")
public final class AssetRoomDao implements AssetDao {
    /**
     * Supplies transactions, thread assertions and statement compilation to every method below.
     */
    public final RoomDatabase __db;

    /**
     * Binds one Asset to the five-column INSERT; insertAll acquires one statement per call and
     * binds each item to it in turn.
     */
    public final InsertionAdapter<Asset> __insertionAdapterOfAsset;

    /**
     * Shared compiled UPDATE; the statement is released on failure, and on success only its inUse
     * flag is cleared.
     */
    public final SharedStatement __preparedStmtOfUpdateBalances;

    public final SharedStatement __preparedStmtOfDeleteAll;

    /**
     * Only stores the database and defines the SQL text that each shared statement is built from.
     */
    public AssetRoomDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAsset = new InsertionAdapter<Asset>(__db) {
            @Override
            public String createQuery() {
                // nullif stores an id of 0 as NULL, which lets the table assign the key. A nonzero
                // id that collides with an existing row replaces that row through OR REPLACE.
                return "INSERT OR REPLACE INTO `Asset` (`id`,`token`,`balance`,`availableBalance`,`totalValue`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Asset value) {
                // Placeholders follow the column list order: id, token, balance, availableBalance,
                // totalValue. Null strings go through bindNull rather than bindString.
                stmt.bindLong(1, value.getId());
                if (value.getToken() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getToken());
                }
                if (value.getBalance() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBalance());
                }
                if (value.getAvailableBalance() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvailableBalance());
                }
                if (value.getTotalValue() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTotalValue());
                }
            }
        };
        // Allocated and discarded; never used
        new AtomicBoolean(false);
        this.__preparedStmtOfUpdateBalances = new SharedStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE Asset SET balance=? , availableBalance =? , totalValue=? WHERE token=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Asset";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(List<Asset> assets) {
        // One statement is acquired and reused for every item. The transaction is marked successful only
        // if all inserts succeed, while it ends in every case. An empty list executes no inserts.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            final SupportSQLiteStatement _stmt = __insertionAdapterOfAsset.acquire();
            try {
                for (Asset _item : assets) {
                    __insertionAdapterOfAsset.bind(_stmt, _item);
                    // If an insert throws, the loop stops, the statement is still released, and
                    // the transaction ends without being marked successful, so earlier inserts
                    // from the same batch roll back.
                    _stmt.executeInsert();
                }
            } finally {
                __insertionAdapterOfAsset.release(_stmt);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction begins, so the failure path below must
        // release it.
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
        // On success the statement is handed back by clearing inUse, but only when it is the
        // cached instance.
        if (_stmt == __preparedStmtOfDeleteAll.cachedStatement) {
            __preparedStmtOfDeleteAll.inUse.set(false);
        }
    }

    @Override
    public void updateBalances(String token, String balance, String availableBalance,
            String totalValue) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalances.acquire();
        // Bind order follows the SQL, not the method's parameters: balance is 1, availableBalance
        // 2, totalValue 3 and token 4.
        int _argIndex = 1;
        if (balance == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, balance);
        }
        _argIndex = 2;
        if (availableBalance == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, availableBalance);
        }
        _argIndex = 3;
        if (totalValue == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, totalValue);
        }
        _argIndex = 4;
        // A null token binds NULL, and token=NULL is never true in SQL, so the update then changes
        // no row.
        if (token == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, token);
        }
        __db.assertNotMainThread();
        // Binding happens outside the transaction; only the execute runs inside it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfUpdateBalances.release(_stmt);
            throw e;
        }
        __db.endTransaction();
        if (_stmt == __preparedStmtOfUpdateBalances.cachedStatement) {
            __preparedStmtOfUpdateBalances.inUse.set(false);
        }
    }

    @Override
    public List<Asset> getAll() {
        final String _sql = "SELECT * FROM Asset";
        // The second argument is the number of bind slots, zero here because the query takes no
        // parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, and the call throws if the result lacks
            // a column. The positions are then reused for every row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfAvailableBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "availableBalance");
            final int _cursorIndexOfTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "totalValue");
            // Presized to the row count. An empty table returns an empty list, never null.
            final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Asset _item;
                _item = new Asset();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                _item.setToken(_tmpToken);
                final String _tmpBalance;
                _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
                _item.setBalance(_tmpBalance);
                final String _tmpAvailableBalance;
                _tmpAvailableBalance = _cursor.getString(_cursorIndexOfAvailableBalance);
                _item.setAvailableBalance(_tmpAvailableBalance);
                final String _tmpTotalValue;
                _tmpTotalValue = _cursor.getString(_cursorIndexOfTotalValue);
                _item.setTotalValue(_tmpTotalValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getBalance(String token) {
        final String _sql = "SELECT balance FROM Asset WHERE token=?";
        // One bind slot, filled with the token or NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (token == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, token);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // Only the first row is read: if two rows share token A, one balance is returned, and
            // without ORDER BY the query does not fix which. No match gives null, as does a NULL
            // balance.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getAvailableBalance(String token) {
        // Same lookup as getBalance, but it reads availableBalance.
        final String _sql = "SELECT availableBalance FROM Asset WHERE token=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (token == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, token);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getTotalValue(String token) {
        // Same lookup as getBalance, but it reads totalValue.
        final String _sql = "SELECT totalValue FROM Asset WHERE token=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (token == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, token);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
