package app.callbacks;

import java.util.ArrayList;
import java.util.Objects;

import db.Database;
import db.OpenHelper;
import db.Statement;

/** An open helper that passes its name and logging setting on to an underlying helper. */
public final class DelegatingOpenHelper implements OpenHelper, DelegateProvider
{
    /**
     * Must be set before getDatabaseName or setWriteAheadLoggingEnabled is called, or they throw
     * NullPointerException.
     */
    public OpenHelper delegate;
    public TransactionStub transaction;

    @Override
    public OpenHelper getDelegate() {
        return delegate;
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public Database getDatabase() {
        // Throws NullPointerException when no transaction is set, and the throw below does the
        // same otherwise, so this never returns.
        Objects.requireNonNull(transaction);
        // No database can be opened through this helper
        throw null;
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

    public static class BindArgs implements Statement {
        public String sql;
        public ArrayList<Object> bindArgs;
    }

    public static final class TransactionStub implements Database {
    }
}
