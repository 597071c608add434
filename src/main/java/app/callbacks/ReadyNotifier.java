package app.callbacks;

/**
 * Refresh state of a table-invalidation tracker: whether a refresh is pending, and per table
 * whether it is observed. TaskRunnable tag 0 clears both and asks the tracker for a sync.
 */
public final class ReadyNotifier {

    public boolean refreshPending;

    public final Tracker tracker;

    public ReadyNotifier(int tableCount) {
        this.tracker = new Tracker(tableCount);
    }

    /**
     * The observed-table states, one per table, and whether they must be synced to the database.
     */
    public static final class Tracker {
        public final boolean[] states;
        public boolean needsSync;

        public Tracker(int tableCount) {
            this.states = new boolean[tableCount];
        }
    }
}
