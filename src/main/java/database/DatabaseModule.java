package database;

/**
 * Module of the Room database. It holds no state: AppComponent takes the DAOs from
 * AppDatabase.getInstance with the context module's context.
 */
public final class DatabaseModule {
}
