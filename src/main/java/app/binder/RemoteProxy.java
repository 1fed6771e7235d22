package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder Client proxy
 */
public abstract class RemoteProxy implements IInterface {

    /**
     * The Parcel data protocol ID for the remote service
     */
    public final String descriptor;

    /**
     * The binder client
     */
    public final IBinder remote;

    /**
     * Construct a new remote proxy
     * @param remote The remote object to connect with.
     * @param descriptor The Parcel data protocol ID for the remote service
     */
    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Get the binder client
     * @return The binder interface
     */
    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Parcel.obtain() initialized with descriptor
     */
    public final Parcel obtainWriteParcel() {
        // The interface token is written first so the stub's enforceInterface check can verify the
        // descriptor.
        Parcel p = Parcel.obtain();
        p.writeInterfaceToken(descriptor);
        return p;
    }

    /**
     * Execute a binder transaction with a returned Parcel
     * @return the Parcel sent back to the proxy
     * @throws RemoteException in case of terminal failure from the publisher
     */
    public final Parcel transactAndRead(int code, Parcel p)
            throws RemoteException {
        // The caller owns the returned reply and must recycle it. On a RuntimeException it is
        // recycled here before rethrowing. The request parcel is always recycled, so callers must
        // not reuse it.
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, p, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            p.recycle();
        }
        return reply;
    }

    /**
     * Execute a one way binder transaction
     * @throws RemoteException in case of terminal failure from the publisher
     */
    public final void transactOneway(int code, Parcel p)
            throws RemoteException {
        try {
            // One-way: there is no reply parcel and the call does not wait for the remote side.
            // The parcel is recycled either way.
            remote.transact(code, p, null, Binder.FLAG_ONEWAY);
        } finally {
            p.recycle();
        }
    }
}
