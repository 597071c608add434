package app.callbacks;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * An interface for others to retrieve the underlying {@link SupportSQLiteOpenHelper}.
 */
public interface DelegateProvider {
    /**
     * Returns the helper this object forwards its calls to.
     */
    SupportSQLiteOpenHelper getDelegate();
}
