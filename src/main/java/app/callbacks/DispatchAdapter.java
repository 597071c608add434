package app.callbacks;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import io.sentry.ITransaction;
import io.sentry.TransactionFinishedCallback;
import io.sentry.android.core.ActivityLifecycleIntegration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import db.Database;
import app.ui.dialog.ActionDialog;
import format.Format;
import functions.Function;
import guard.Guard;
import handlers.Actions;
import loading.EventRowReader;
import market.neel.app.ui.wallet.fragment.TradesFragment;
import market.neel.app.ui.wallet.fragment.TransactionDetailFragment;
import app.dto.response.Order;
import scheduling.EventProcessor;
import store.EventStore;
import store.SimpleStoredEvent;
import store.StoredEvent;
import transport.Event;
import transport.EventContext;
import app.util.ValueTrackingLiveData;

/**
 * Small helper for dispatching lambda call backs.
 */
public final class DispatchAdapter implements Function, EventStore.Operation, Guard.Section, TransactionFinishedCallback, ActionDialog.ActionDialogListener, androidx.lifecycle.Observer {
    /**
     * Each constructor fixes the tag, and each method casts target and argument to the types its
     * tag expects, so a method used with another tag fails with ClassCastException.
     */
    public final int tag;
    public final Object target;
    public final Object argument;

    public DispatchAdapter(EventStore target, EventContext argument) {
        this.tag = 2;
        this.target = target;
        this.argument = argument;
    }

    public DispatchAdapter(ActivityLifecycleIntegration target, Activity argument) {
        this.tag = 3;
        this.target = target;
        this.argument = argument;
    }

    public  DispatchAdapter(EventProcessor target, EventContext argument) {
        this.tag = 1;
        this.target = target;
        this.argument = argument;
    }

    public DispatchAdapter(ValueTrackingLiveData target, androidx.lifecycle.Observer argument) {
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
        ValueTrackingLiveData liveData = (ValueTrackingLiveData) target;
        androidx.lifecycle.Observer ob = (androidx.lifecycle.Observer) argument;
        // Only the call that flips pending from true to false forwards, so each pending value
        // reaches at most one adapter sharing this live data, once.
        if (liveData.pending.compareAndSet(true, false)) {
            // If pending is true, set it to false and forward the event
            ob.onChanged(event);
        }
    }

    /**
     * Passes the finished transaction on to {@link ActivityLifecycleIntegration}.
     *
     * @param arg0 the finished transaction
     */
    @Override
    public void execute(ITransaction arg0) {
        ActivityLifecycleIntegration.a((ActivityLifecycleIntegration) target, (Activity) argument, arg0);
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
                ((Database)arg0).execSql(dynamicSql, bindArgs);
                return null;
            }
            default: {
                EventStore dbHelper = (EventStore) target;
                EventContext eventContext = (EventContext) argument;
                SQLiteDatabase db = (SQLiteDatabase) arg0;
                Format format = EventStore.DEFAULT_FORMAT;

                List<StoredEvent> result = new ArrayList<>();

                // With no stored context the events query is skipped, the list stays empty and no
                // event gets metadata.
                Long contextId = dbHelper.getContextId(db, eventContext);

                if (contextId != null) {
                    // The configured batch size is the query LIMIT, so at most that many events
                    // are loaded per call.
                    EventStore.withCursor(
                            db.query(
                                    "events",
                                    new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"},
                                    "context_id = ?",
                                    new String[]{contextId.toString()},
                                    null,
                                    null,
                                    null,
                                    String.valueOf(dbHelper.config.getBatchSize())
                            ),
                            new EventRowReader(dbHelper, result, eventContext));
                }

                Map<Long, Set<EventStore.Metadata>> hashMap = new HashMap<>();
                // Ids are appended as literal numbers rather than bound, for example ids 4, 7 and
                // 9 give "event_id IN (4,7,9)"; the initial capacity only sizes the buffer.
                StringBuilder queryBuilder = new StringBuilder(62);
                queryBuilder.append("event_id IN (");
                for (int i = 0; i < result.size(); i++) {
                    queryBuilder.append(result.get(i).getId());
                    if (i < (result.size() - 1)) {
                        queryBuilder.append(',');
                    }
                }
                queryBuilder.append(')');
                String queryString = queryBuilder.toString();
                EventStore.withCursor(
                        db.query("event_metadata", new String[]{"event_id", "name", "value"}, queryString, null, null, null, null),
                        new Actions(hashMap));
                // set() swaps each entry in place, so order and size are kept and events without
                // metadata stay as loaded.
                ListIterator<StoredEvent> listIterator = result.listIterator();
                while (listIterator.hasNext()) {
                    StoredEvent next = listIterator.next();
                    if (!hashMap.containsKey(next.getId())) {
                        continue;
                    }
                    Event.Builder builder = next.getEvent().toBuilder();
                    for (EventStore.Metadata metadata : hashMap.get(next.getId())) {
                        builder.put(metadata.name, metadata.value);
                    }
                    // The rebuilt event keeps the stored id and context and carries the metadata
                    // as extra entries.
                    listIterator.set(new SimpleStoredEvent(next.getId(), next.getContext(), builder.build()));
                }
                return result;
            }
        }
    }

    /**
     * Loads the events of the context through the processor's event store.
     *
     * @return the loaded events
     */
    @Override
    public Object call() {
        // Used with tag 1, where target is the processor and argument the context.
        EventProcessor processor = (EventProcessor) target;
        EventContext context = (EventContext) argument;
        return processor.eventStore.loadEvents(context);
    }
}
