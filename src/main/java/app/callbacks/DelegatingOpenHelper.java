package app.callbacks;

import java.util.ArrayList;
import java.util.Objects;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

/** An open helper that passes its name and logging setting on to an underlying helper. */
public final class DelegatingOpenHelper implements SupportSQLiteOpenHelper, DelegateProvider
{
    /**
     * Must be set before getDatabaseName or setWriteAheadLoggingEnabled is called, or they throw
     * NullPointerException.
     */
    public SupportSQLiteOpenHelper delegate;
    public TransactionStub transaction;

    @Override
    public SupportSQLiteOpenHelper getDelegate() {
        return delegate;
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        // Throws NullPointerException when no transaction is set, and the throw below does the
        // same otherwise, so this never returns.
        Objects.requireNonNull(transaction);
        // No database can be opened through this helper
        throw null;
    }

    /**
     * Same as getWritableDatabase: it never returns.
     */
    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return getWritableDatabase();
    }

    @Override
    public void close() {
        // Always throws NullPointerException.
        throw null;
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enable) {
        delegate.setWriteAheadLoggingEnabled(enable);
    }

    /**
     * The SQL and bind values of a statement; only these fields are used (ActionAdapter tag 0), so
     * the statement methods are left to subclasses.
     */
    public abstract static class BindArgs implements SupportSQLiteStatement {
        public String sql;
        public ArrayList<Object> bindArgs;
    }

    /**
     * A database handle with no behaviour of its own; the database methods are left to subclasses.
     */
    public abstract static class TransactionStub implements SupportSQLiteDatabase {
    }
}
