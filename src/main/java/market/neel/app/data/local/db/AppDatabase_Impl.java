/*
 * Implements the abstract database for Room. An open helper creates, validates and drops the Asset
 * and Coin tables, and an invalidation tracker watches those two tables for changes. The two DAO
 * getters each build one instance lazily. On open, the callback records the connection and starts
 * the tracker before notifying registered callbacks. clearAllTables empties both tables in one
 * transaction and then compacts the file.
 */
package market.neel.app.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.AssetDao;
import app.data.dao.AssetRoomDao;
import app.data.dao.CoinDao;
import app.data.dao.CoinRoomDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked first check in assetDao sees a fully published instance written by
   * another thread; _coinDao works the same way.
   */
  public volatile AssetDao _assetDao;

  public volatile CoinDao _coinDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2; RoomOpenHelper compares it and the hashes passed after the delegate with
    // the stored values to decide whether to create, migrate or just validate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must match the TableInfo entries in onValidateSchema,
        // or opening the database reports a schema mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Asset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token` TEXT, `balance` TEXT, `availableBalance` TEXT, `totalValue` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Coin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `Abbrivation` TEXT, `Precision` INTEGER NOT NULL, `Networks` TEXT, `LightURL` TEXT, `DarkURL` TEXT, `WithdrawalBoundaries` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e6d5bb7c462ffeb208eddf11142af78')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Reached on a destructive migration: both tables are dropped, each registered callback is
        // told, and Room then recreates the tables through createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `Asset`");
        _db.execSQL("DROP TABLE IF EXISTS `Coin`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker set up before user callbacks run,
        // so callbacks see a database whose tracker is ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected layout of each table and compares it with what TableInfo.read finds
        // in the file; the first table that differs yields an invalid result carrying both
        // descriptions. Each Column takes the name, SQL type, not-null flag, primary key position,
        // default and origin, so id is NOT NULL at key position 1 and token is nullable at
        // position 0.
        final HashMap<String, TableInfo.Column> _columnsAsset = new HashMap<String, TableInfo.Column>(5);
        _columnsAsset.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAsset.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsAsset.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, 1));
        _columnsAsset.put("availableBalance", new TableInfo.Column("availableBalance", "TEXT", false, 0, null, 1));
        _columnsAsset.put("totalValue", new TableInfo.Column("totalValue", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAsset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAsset = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAsset = new TableInfo("Asset", _columnsAsset, _foreignKeysAsset, _indicesAsset);
        final TableInfo _existingAsset = TableInfo.read(_db, "Asset");
        if (!_infoAsset.equals(_existingAsset)) {
          return new RoomOpenHelper.ValidationResult(false, "Asset(market.neel.app.data.local.db.entities.Asset).\n"
                  + " Expected:\n" + _infoAsset + "\n"
                  + " Found:\n" + _existingAsset);
        }
        final HashMap<String, TableInfo.Column> _columnsCoin = new HashMap<String, TableInfo.Column>(8);
        _columnsCoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCoin.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
        _columnsCoin.put("Abbrivation", new TableInfo.Column("Abbrivation", "TEXT", false, 0, null, 1));
        // Precision is the only non-key column declared NOT NULL, matching the primitive int field
        // in Coin.
        _columnsCoin.put("Precision", new TableInfo.Column("Precision", "INTEGER", true, 0, null, 1));
        _columnsCoin.put("Networks", new TableInfo.Column("Networks", "TEXT", false, 0, null, 1));
        _columnsCoin.put("LightURL", new TableInfo.Column("LightURL", "TEXT", false, 0, null, 1));
        _columnsCoin.put("DarkURL", new TableInfo.Column("DarkURL", "TEXT", false, 0, null, 1));
        _columnsCoin.put("WithdrawalBoundaries", new TableInfo.Column("WithdrawalBoundaries", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoin = new TableInfo("Coin", _columnsCoin, _foreignKeysCoin, _indicesCoin);
        final TableInfo _existingCoin = TableInfo.read(_db, "Coin");
        if (!_infoCoin.equals(_existingCoin)) {
          return new RoomOpenHelper.ValidationResult(false, "Coin(market.neel.app.data.local.db.entities.Coin).\n"
                  + " Expected:\n" + _infoCoin + "\n"
                  + " Found:\n" + _existingCoin);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2e6d5bb7c462ffeb208eddf11142af78", "c6bdda581c8a9eb6eef6d92ebd20303a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the SQLite helper from the configured file name and the
    // callback above, which drives creation, migration and validation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Room rejects main-thread calls here unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so on failure neither table is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Asset`");
      _db.execSQL("DELETE FROM `Coin`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages back to the main
      // file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views, only Asset and Coin are observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Asset","Coin");
  }

  @Override
  public AssetDao assetDao() {
    if (_assetDao != null) {
      return _assetDao;
    } else {
      // Double-checked locking: the second null test inside the lock stops two threads that both
      // missed the fast path from each creating a DAO.
      synchronized(this) {
        if(_assetDao == null) {
          _assetDao = new AssetRoomDao(this);
        }
        return _assetDao;
      }
    }
  }

  @Override
  public CoinDao coinDao() {
    if (_coinDao != null) {
      return _coinDao;
    } else {
      synchronized(this) {
        if(_coinDao == null) {
          _coinDao = new CoinRoomDao(this);
        }
        return _coinDao;
      }
    }
  }
}
