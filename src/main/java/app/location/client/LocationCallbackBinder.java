/*
 * Bridges location callbacks from the zzv base class to app listeners. Each incoming result,
 * availability change or zzf call is wrapped in an event and posted through the ListenerHandle
 * held by the CallbackRegistration. That handle is the one set by register, which returns this for
 * chaining, and flush clears it.
 */
package app.location.client;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzv;

import apiinternal.ListenerHandle;

public final class LocationCallbackBinder extends zzv {
    public final CallbackRegistration holder;

    public LocationCallbackBinder(CallbackRegistration registration) {
        this.holder = registration;
    }

    public final void flush() {
        holder.getListenerHandle().clear();
    }

    @Override
    public final void zze(LocationAvailability availability) {
        holder.getListenerHandle().notifyListener(new LocationAvailabilityNotifier(this, availability));
    }

    public final LocationCallbackBinder register(ListenerHandle listenerHandle) {
        holder.setListenerHandle(listenerHandle);
        return this;
    }

    public final CallbackRegistration getHolder() {
        return holder;
    }

    @Override
    public final void zzd(LocationResult locationResult) {
        holder.getListenerHandle().notifyListener(new LocationResultNotifier(this, locationResult));
    }

    /**
     * Posts a LocationCallbackDisconnect, which disconnects this binder's registration when the
     * handle delivers it.
     */
    @Override
    public final void zzf() {
        holder.getListenerHandle().notifyListener(new LocationCallbackDisconnect(this));
    }

}
