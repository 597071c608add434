package app.callbacks;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Remote interface for interacting with {@link androidx.room.MultiInstanceInvalidationService}. */
public abstract class InvalidationServiceStub extends Binder implements IInterface {
    /**
     * Registers a callback under a client name and returns its client id (0 when it fails).
     */
    public abstract int registerCallback(InvalidationCallback callback, String name) throws RemoteException;

    /**
     * Unregisters a callback and forgets the name of its client id.
     */
    public abstract void unregisterCallback(InvalidationCallback callback, int clientId) throws RemoteException;

    /**
     * Tells the other clients of the same database that these tables changed.
     */
    public abstract void broadcastInvalidation(int clientId, String[] tables) throws RemoteException;

    public InvalidationServiceStub() {
        // Lets queryLocalInterface with this descriptor return this object within the same
        // process.
        this.attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                // Answers the standard descriptor query with this interface's name.
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            }
            case 1: {
                // enforceInterface throws SecurityException if the caller wrote a different token.
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                InvalidationCallback callback = InvalidationCallback.Stub.asInterface(data.readStrongBinder());
                String name = data.readString();
                // Code 1 reads a callback and a name and replies with the int result.
                int result = registerCallback(callback, name);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 2: {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                InvalidationCallback callback = InvalidationCallback.Stub.asInterface(data.readStrongBinder());
                int id = data.readInt();
                // The service unregisters the callback and removes its id together, under its
                // callback-list lock, so no other holder of that lock sees one without the other.
                unregisterCallback(callback, id);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                int id = data.readInt();
                String[] tables = data.createStringArray();
                broadcastInvalidation(id, tables);
                return true;
            }
        }
        // Unknown codes fall back to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
