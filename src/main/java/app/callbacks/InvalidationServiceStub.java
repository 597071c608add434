package app.callbacks;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$b;

/** Remote interface for interacting with {@link androidx.room.MultiInstanceInvalidationService}. */
public abstract class InvalidationServiceStub extends Binder implements IInterface {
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
                int result = ((MultiInstanceInvalidationService$b) this).f(callback, name);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 2: {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                InvalidationCallback callback = InvalidationCallback.Stub.asInterface(data.readStrongBinder());
                int id = data.readInt();
                MultiInstanceInvalidationService$b service = (MultiInstanceInvalidationService$b) this;
                // The lock keeps unregistering the callback and removing its id together, so no
                // other holder of this lock sees one without the other.
                synchronized (service.this$0.o) {
                    service.this$0.o.unregister(callback);
                    service.this$0.n.remove(Integer.valueOf(id));
                }
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                int id = data.readInt();
                String[] tables = data.createStringArray();
                ((MultiInstanceInvalidationService$b) this).e(id, tables);
                return true;
            }
        }
        // Unknown codes fall back to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
