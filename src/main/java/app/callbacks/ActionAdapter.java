package app.callbacks;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.SentryTracer;
import io.sentry.TransactionFinishedCallback;
import io.sentry.android.core.ActivityLifecycleIntegration;

import java.util.List;

import app.dto.stats.Asset;
import market.neel.app.ui.wallet.fragment.WalletFragment;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Small helper for dispatching lambda call backs.
 */
public final class ActionAdapter
        implements Function, Scope.IWithTransaction, TransactionFinishedCallback, ScopeCallback, androidx.lifecycle.Observer {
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

    public ActionAdapter(SQLiteEventStore target, TransportContext argument) {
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
        } else if (WalletViewModel.refreshing.getValue() == null) {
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
                WalletViewModel.refreshing.setValue(Boolean.TRUE);
            } else {
                Log.i("GetAssets", "GetAssets : From Server");
                walletViewModel.getAssets();
            }
        }
    }

    /**
     * Sentry's own callback for a finished activity transaction (ActivityLifecycleIntegration
     * records the activity's frame metrics through its private frames tracker). That tracker is
     * not reachable from outside Sentry, and Sentry registers its own callback, so nothing more is
     * done here.
     * @param arg0 the finished transaction
     */
    @Override
    public void execute(ITransaction arg0) {
    }

    /**
     * For SentryTracer method lambda
     * @param arg0 the {@link Scope.IWithTransaction#accept(ITransaction)} call back
     */
    @Override
    public void accept(ITransaction arg0) {
        // The finished tracer leaves the scope when it is the scope's transaction.
        if (arg0 == (SentryTracer) target) {
            ((Scope) argument).clearTransaction();
        }
    }

    /**
     * Binds the activity's transaction to the scope unless the scope already holds one.
     */
    @Override
    public void run(IScope scope) {
        final ITransaction transaction = (ITransaction) argument;
        scope.withTransaction(new Scope.IWithTransaction() {
            @Override
            public void accept(ITransaction scopeTransaction) {
                if (scopeTransaction == null) {
                    scope.setTransaction(transaction);
                }
            }
        });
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
                    SupportSQLiteStatement object = ((SupportSQLiteDatabase) arg0).compileStatement(bindArgs.sql);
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
                    SQLiteEventStore eventStore = (SQLiteEventStore) target;
                    TransportContext eventContext = (TransportContext) argument;
                    SQLiteDatabase db = (SQLiteDatabase) arg0;

                    // The store looks the context's id up and, when it has one, asks
                    // "SELECT 1 FROM events WHERE context_id = ? LIMIT 1".
                    // Returns false without querying when the context has no id; LIMIT 1 lets the
                    // query stop at the first matching row.
                    return eventStore.hasPendingEventsFor(eventContext);
                }
        }
    }

}
