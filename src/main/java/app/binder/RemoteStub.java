package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder Publisher stub
 */
public abstract class RemoteStub extends Binder implements IInterface {

    /**
     * Create a new BinderStub object
     * @param descriptor The Parcel data protocol ID for the remote service
     */
    public RemoteStub(String descriptor) {
        // Lets queryLocalInterface return this object for callers in the same process.
        this.attachInterface(this, descriptor);
    }

    /**
     * Get the Binder publisher
     * @return The binder interface
     */
    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Handle incoming transactions from a remote host
     * @param flags an integer indicating which transaction method the local host used
     * @param input A Parcel containing parameters being passed from the remote client.
     * @param output A Parcel that the remote proxy can read from
     * @param options Either #FLAG_ONEWAY for a one-way call or 0
     * @return True if the transaction was handled
     * @throws RemoteException in case of terminal failure from the publisher
     */
    @Override
    public final boolean onTransact(int flags, Parcel input, Parcel output, int options)
            throws RemoteException {
        // Codes up to 0xFFFFFF are user transactions and must carry the matching interface token;
        // a mismatch throws SecurityException. Higher codes are system codes and go to Binder's
        // default handling first.
        if(flags <= 0xFFFFFF) {
            input.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(flags, input, output, options)) {
            return true;
        }
        return handleTransaction(flags, input, output, options);
    }

    /**
     * Default handles nothing. Subclasses override this to serve their codes.
     */
    public boolean handleTransaction(int flags, Parcel input, Parcel output, int options)
            throws RemoteException {
        return false;
    }
}
