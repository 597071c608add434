/*
 * Keeps one Room database per process, built on first request from the application context under
 * the file name neel.db, and hands out its asset and coin data access objects.
 */
package market.neel.app.data.local.db;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.Room;

import app.data.dao.AssetDao;
import app.data.dao.CoinDao;

/**
 * The Room database for this app
 */
public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance;

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // Queries may run on the main thread, and a missing migration path drops and recreates
            // the tables, discarding stored rows.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class,
                    "neel.db").allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

    public abstract AssetDao assetDao();

    public abstract CoinDao coinDao();
}
