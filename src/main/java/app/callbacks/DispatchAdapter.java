package app.callbacks;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.lang.reflect.Field;

import io.sentry.ITransaction;
import io.sentry.TransactionFinishedCallback;
import io.sentry.android.core.ActivityLifecycleIntegration;

import app.ui.dialog.ActionDialog;
import market.neel.app.ui.wallet.fragment.TradesFragment;
import market.neel.app.ui.wallet.fragment.TransactionDetailFragment;
import app.dto.response.Order;
import app.util.EventLiveData;

/**
 * Small helper for dispatching lambda call backs.
 */
public final class DispatchAdapter implements Function, SynchronizationGuard.CriticalSection, TransactionFinishedCallback, ActionDialog.ActionDialogListener, androidx.lifecycle.Observer {
    /**
     * Each constructor fixes the tag, and each method casts target and argument to the types its
     * tag expects, so a method used with another tag fails with ClassCastException.
     */
    public final int tag;
    public final Object target;
    public final Object argument;

    public DispatchAdapter(SQLiteEventStore target, TransportContext argument) {
        this.tag = 2;
        this.target = target;
        this.argument = argument;
    }

    public DispatchAdapter(ActivityLifecycleIntegration target, Activity argument) {
        this.tag = 3;
        this.target = target;
        this.argument = argument;
    }

    public  DispatchAdapter(Uploader target, TransportContext argument) {
        this.tag = 1;
        this.target = target;
        this.argument = argument;
    }

    public DispatchAdapter(EventLiveData target, androidx.lifecycle.Observer argument) {
        this.tag = 6;
        this.target = target;
        this.argument = argument;
    }

    public DispatchAdapter(TradesFragment target, Order argument) {
        this.tag = 4;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Here the String is stored as target and the fragment as argument, the reverse of the
     * parameter order.
     */
    public DispatchAdapter(TransactionDetailFragment argument, String target) {
        this.tag = 5;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onChanged(Object event) {
        // Check if the event is pending using the compare-and-set method
        EventLiveData liveData = (EventLiveData) target;
        androidx.lifecycle.Observer ob = (androidx.lifecycle.Observer) argument;
        // Only the call that flips pending from true to false forwards, so each pending value
        // reaches at most one adapter sharing this live data, once.
        if (liveData.pending.compareAndSet(true, false)) {
            // If pending is true, set it to false and forward the event
            ob.onChanged(event);
        }
    }

    /**
     * Sentry's own callback for a finished activity transaction (ActivityLifecycleIntegration
     * works on its private state there). That state is not reachable from outside Sentry, and
     * Sentry registers its own callback, so nothing more is done here.
     *
     * @param arg0 the finished transaction
     */
    @Override
    public void execute(ITransaction arg0) {
    }

    /**
     * Runs the SQL with its arguments, or loads the stored events of a context with their metadata.
     *
     * @param arg0 the database to work on
     * @return null for the SQL, else the list of loaded events
     */
    @Override
    public Object apply(Object arg0) {
        // Tag 0 expects SQL text and an Object[] of bind values; every other tag takes the
        // event-loading path below.
        switch (tag) {
            case 0: {
                String dynamicSql = (String)target;
                Object[] bindArgs = (Object[])argument;
                ((SupportSQLiteDatabase)arg0).execSQL(dynamicSql, bindArgs);
                return null;
            }
            default: {
                SQLiteEventStore dbHelper = (SQLiteEventStore) target;
                TransportContext eventContext = (TransportContext) argument;
                SQLiteDatabase db = (SQLiteDatabase) arg0;

                // The store loads the context's "events" rows, then each event's "event_metadata"
                // rows, and returns the events in the order loaded.
                // With no stored context the events query is skipped, the list stays empty and no
                // event gets metadata.
                // The configured batch size is the query LIMIT, so at most that many events
                // are loaded per call.
                // The rebuilt event keeps the stored id and context and carries the metadata
                // as extra entries.
                return dbHelper.loadBatch(eventContext);
            }
        }
    }

    /**
     * Loads the events of the context through the processor's event store.
     *
     * @return the loaded events
     */
    @Override
    public Object execute() {
        // Used with tag 1, where target is the processor and argument the context.
        Uploader processor = (Uploader) target;
        TransportContext context = (TransportContext) argument;
        // The uploader keeps its event store in a private field.
        try {
            Field eventStoreField = Uploader.class.getDeclaredField("eventStore");
            eventStoreField.setAccessible(true);
            return ((EventStore) eventStoreField.get(processor)).loadBatch(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
