package app.callbacks;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.SentryTracer;
import io.sentry.TransactionFinishedCallback;
import io.sentry.android.core.ActivityLifecycleIntegration;

import java.util.List;

import db.Database;
import db.Program;
import app.dto.stats.Asset;
import format.Format;
import functions.Function;
import market.neel.app.ui.wallet.fragment.WalletFragment;
import store.EventStore;
import transport.EventContext;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Small helper for dispatching lambda call backs.
 */
public final class ActionAdapter
        implements Function, EventStore.Operation, Scope.IWithTransaction, TransactionFinishedCallback, ScopeCallback, androidx.lifecycle.Observer {
    /**
     * Each constructor fixes the tag; every method casts target and argument to the types its own
     * tag expects.
     */
    public final int tag;
    public final Object target;
    public final Object argument;

    public ActionAdapter(SentryTracer target, Scope argument) {
        this.tag = 2;
        this.target = target;
        this.argument = argument;
    }

    public ActionAdapter(ActivityLifecycleIntegration target, Activity argument) {
        this.tag = 3;
        this.target = target;
        this.argument = argument;
    }

    public ActionAdapter(ActivityLifecycleIntegration target, ITransaction argument) {
        this.tag = 4;
        this.target = target;
        this.argument = argument;
    }

    public ActionAdapter(WalletFragment target, String argument) {
        this.tag = 5;
        this.target = target;
        this.argument = argument;
    }

    public ActionAdapter(EventStore target, EventContext argument) {
        this.tag = 1;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onChanged(Object event) {
        // Observe on asset update changes
        WalletFragment walletFragment = (WalletFragment)target;
        String logTag = (String)argument;
        int walletRootId = WalletFragment.WALLET_ROOT_ID;
        Boolean updateAssets = (Boolean) event;
        // A null value is only logged; nothing is loaded.
        if (updateAssets == null) {
            Log.i(logTag, "CoinsResponse Changed : updateAssets = null");
        } else if (WalletViewModel.assetsResponse.d() == null) {
            Log.i(logTag, "CoinsResponse Changed : updateAssets = false && AssetsResponse.getValue() = null -> getAssets");

            WalletViewModel walletViewModel = walletFragment.viewModel;

            // Checking for data base count to reload or not.
            List<Asset> assetsDB = walletViewModel.repository.assetDao.getAll();
            // A non-empty local asset table avoids the server; a null or empty one triggers a
            // fetch.
            if (assetsDB != null && assetsDB.size() > 0) {
                Log.i("GetAssets", "GetAssets : From DB");
                Log.i("GetAssets", "loadAssets");
                Log.i(walletViewModel.logTag, "loadAssets");
                WalletViewModel.assetsResponse.j(Boolean.TRUE);
            } else {
                Log.i("GetAssets", "GetAssets : From Server");
                walletViewModel.getAssets();
            }
        }
    }

    /**
     * Passes the finished transaction on to {@link ActivityLifecycleIntegration}.
     * @param arg0 the finished transaction
     */
    @Override
    public void execute(ITransaction arg0) {
        ActivityLifecycleIntegration.c((ActivityLifecycleIntegration) target, (Activity) argument, arg0);
    }

    /**
     * For SentryTracer method lambda
     * @param arg0 the {@link Scope.IWithTransaction#accept(ITransaction)} call back
     */
    @Override
    public void accept(ITransaction arg0) {
        SentryTracer.a((SentryTracer) target, (Scope) argument, arg0);
    }

    @Override
    public void run(Scope scope) {
        ActivityLifecycleIntegration.d((ActivityLifecycleIntegration) target, (ITransaction) argument, scope);
    }

    /**
     * Compiles and binds a statement before handing it on, or checks whether a context has stored events.
     *
     * @param arg0 the database to work on
     * @return the result of the passed function, or whether any event exists
     */
    @Override
    public Object apply(Object arg0) {
        switch (this.tag) {
            case 0:
                {
                    DelegatingOpenHelper.BindArgs bindArgs = (DelegatingOpenHelper.BindArgs) target;
                    Function function = (Function) argument;
                    Program object = ((Database) arg0).compileStatement(bindArgs.sql);
                    // Bind positions are 1-based, so element i binds at i + 1. Values of any other
                    // type, such as Integer, bind nothing at their position.
                    for (int i = 0; i < bindArgs.bindArgs.size(); ) {
                        Object arg = bindArgs.bindArgs.get(i);
                        int index = i + 1;
                        if (arg == null) {
                            object.bindNull(index);
                        } else if (arg instanceof Long) {
                            object.bindLong(index, (Long) arg);
                        } else if (arg instanceof Double) {
                            object.bindDouble(index, (Double) arg);
                        } else if (arg instanceof String) {
                            object.bindString(index, (String) arg);
                        } else if (arg instanceof byte[]) {
                            object.bindBlob(index, (byte[]) arg);
                        }
                        i = index;
                    }
                    // The passed function receives the bound program, and its result is returned
                    // unchanged.
                    return function.apply(object);
                }
            default:
                {
                    EventStore eventStore = (EventStore) target;
                    EventContext eventContext = (EventContext)argument;
                    SQLiteDatabase db = (SQLiteDatabase) arg0;
                    Format format = EventStore.DEFAULT_FORMAT;

                    Long contextId = eventStore.getContextId(db, eventContext);
                    // Returns false without querying when the context has no id; LIMIT 1 lets the
                    // query stop at the first matching row.
                    return (contextId == null)
                            ? Boolean.FALSE
                            : (Boolean) EventStore.withCursor(
                            eventStore.getDatabase().rawQuery(
                                    "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                                    new String[]{contextId.toString()}),
                            CursorCallbacks.HAS_ROWS);
                }
        }
    }

}
