/*
 * Defines a binder interface through which a process is told which tables were invalidated.
 * Stub.asInterface turns an IBinder into this interface: it returns the local object when the
 * binder lives in this process and otherwise wraps it in Proxy. Proxy writes the interface token
 * and the table names into a parcel and sends it one-way, so the caller does not wait for a reply.
 */
package app.callbacks;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback for {@link InvalidationServiceStub}.
 * Notifies when tables are invalidated in an instance.
 */
public interface InvalidationCallback extends IInterface {
    /**
     * Called when tables are invalidated in an instance.
     *
     * @param tables The invalidated tables.
     */
    void onInvalidation(String[] tables) throws RemoteException;

    abstract class Stub extends Binder implements InvalidationCallback {
        public static final int DEFAULT_CODE;
        private static final int CODE = Binder.FIRST_CALL_TRANSACTION;

        static {
            DEFAULT_CODE = 0;
        }

        public static InvalidationCallback asInterface(IBinder binder) {
            // A null binder yields null rather than a proxy.
            if (binder == null) {
                return null;
            }
            // Uses the same token that Proxy writes, so a matching in-process object is returned
            // directly and calls skip the parcel round trip.
            IInterface iin = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (iin != null && iin instanceof InvalidationCallback) {
                return (InvalidationCallback) iin;
            }
            return new Proxy(binder);
        }

        public static class Proxy implements InvalidationCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onInvalidation(String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(tables);
                    // FLAG_ONEWAY with a null reply parcel makes the call return without waiting
                    // for the receiver.
                    boolean status = remote.transact(Stub.CODE, data, null, IBinder.FLAG_ONEWAY);
                    if (!status) {
                        int defaultCode = Stub.DEFAULT_CODE;
                    }
                } finally {
                    // Runs in finally, so the parcel is recycled even when transact throws.
                    data.recycle();
                }
            }
        }
    }
}
