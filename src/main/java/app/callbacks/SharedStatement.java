package app.callbacks;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A statement compiled once and shared by the writes of one DAO. While the cached statement is
 * in use, {@link #acquire()} compiles a fresh one.
 */
public abstract class SharedStatement {

    /** The statement handed out when it is free; compiled on first use. */
    public SupportSQLiteStatement cachedStatement;

    /** Whether the cached statement is handed out. */
    public final AtomicBoolean inUse = new AtomicBoolean(false);

    private final RoomDatabase database;

    /**
     * @param database The database the statement runs on.
     */
    public SharedStatement(RoomDatabase database) {
        this.database = database;
    }

    /**
     * @return The SQL of the statement.
     */
    public abstract String createQuery();

    /**
     * @return The cached statement when it is free, else a newly compiled one.
     */
    public SupportSQLiteStatement acquire() {
        database.assertNotMainThread();
        if (inUse.compareAndSet(false, true)) {
            if (cachedStatement == null) {
                cachedStatement = database.compileStatement(createQuery());
            }
            return cachedStatement;
        }
        return database.compileStatement(createQuery());
    }

    /**
     * Frees the cached statement when it is the one given.
     *
     * @param statement A statement from {@link #acquire()}.
     */
    public void release(SupportSQLiteStatement statement) {
        if (statement == cachedStatement) {
            inUse.set(false);
        }
    }
}
