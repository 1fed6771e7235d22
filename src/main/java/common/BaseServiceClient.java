/*
 * Binds a Google Play services service by its start action and hands out a typed interface to it.
 * Subclasses supply the action and wrap the raw binder. connect() only asks for the bind; the
 * framework later calls onServiceConnected, which stores the binder that getService() wraps.
 * onServiceDisconnected clears the binder, so getService() throws again until the service
 * reconnects.
 */
package common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A client of a Google Play services service: binds it with its start action and hands out the
 * service's interface while connected.
 */
public abstract class BaseServiceClient implements ServiceConnection {
    /**
     * Every bind intent is limited to this package, so no other app's service can match the
     * action.
     */
    public static final String GMS_PACKAGE = "com.google.android.gms";
    private final Context context;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected.
     */
    private IBinder binder;

    protected BaseServiceClient(Context context) {
        this.context = context;
    }

    protected abstract String getStartServiceAction();

    protected abstract IInterface createServiceInterface(IBinder binder);

    public void connect() {
        // BIND_AUTO_CREATE starts the service if it is not already running; the result arrives
        // later through this object's callbacks.
        context.bindService(new Intent(getStartServiceAction()).setPackage(GMS_PACKAGE), this, Context.BIND_AUTO_CREATE);
    }

    /** The service's interface; the client must be connected. */
    public IInterface getService() {
        if (binder == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for the service.");
        }
        // A new interface object is built from the same binder on every call.
        return createServiceInterface(binder);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
    }
}
