package app.callbacks;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Inserts entities through a shared statement.
 *
 * @param <T> The type of the entity.
 */
public abstract class InsertionAdapter<T> extends SharedStatement {
  /**
   * Creates an InsertionAdapter that can insert entities of type T.
   *
   * @param database The database to insert into.
   */
  public InsertionAdapter(RoomDatabase database) {
    super(database);
  }

  /**
   * Bind the property values so that it can be used as bind args in the insert query.
   *
   * @param statement The query on which the bindings should be performed
   * @param entity The value of the entity
   */
  public abstract void bind(SupportSQLiteStatement statement, T entity);

  /** Inserts an entity into the table associated with this adapter (See {@link SharedStatement}). */
  public final void insert(T entity) {
      // The statement is bound and executed within the try, so a failure in either releases it.
      SupportSQLiteStatement stmt = acquire();
    try {
      this.bind(stmt, entity);
      stmt.executeInsert();
    } catch (Throwable e) {
      // On failure the statement is released and the original exception rethrown.
      release(stmt);
      throw e;
    }
    // Free the shared statement for the next use
    if (stmt == cachedStatement) {
      inUse.set(false);
    }
  }
}
