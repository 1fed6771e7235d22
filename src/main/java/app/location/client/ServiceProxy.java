/*
 * Base for the location service's client proxies. A subclass obtains a request parcel, fills it,
 * and then sends it either one-way or waiting for a reply; binder failures are turned into runtime
 * exceptions.
 */
package app.location.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.RemoteProxy;

/** The location service's proxy base: the binder proxy, under the names the location calls use. */
public abstract class ServiceProxy extends RemoteProxy {
    protected ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public final Parcel transactObtain() {
        return obtainWriteParcel();
    }

    /** A call with no result. */
    public final void transact(int code, Parcel data) {
        try {
            transactOneway(code, data);
        } catch (RemoteException e) {
            // Callers therefore need no checked-exception handling, and a dead service surfaces as
            // a RuntimeException wrapping the RemoteException.
            throw e.rethrowAsRuntimeException();
        }
    }

    /** A call whose reply carries a result; the caller recycles the reply. */
    public final Parcel transactAndReadException(int code, Parcel data) {
        try {
            return transactAndRead(code, data);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        }
    }
}
