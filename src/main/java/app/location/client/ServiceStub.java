/*
 * Base for binder callbacks from the location service: handleTransaction is final and forwards
 * every incoming call to dispatchTransaction, where each subclass decodes its own transaction
 * codes.
 */
package app.location.client;

import android.os.Parcel;

import app.binder.RemoteStub;

/** A callback binder the location service calls back through. */
public abstract class ServiceStub extends RemoteStub {
    protected ServiceStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        return dispatchTransaction(code, data, reply, flags);
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
