/*
 * Each location the service reports is wrapped in an event and posted through the registration's
 * handle, so it reaches the caller's listener on its looper. Removal goes to the registration's
 * disconnect.
 */
package app.location.client;

import android.location.Location;

import com.google.android.gms.location.zzy;

/** The ILocationListener the service reports to; its events go through the registration's handle. */
public final class LocationListenerBinder extends zzy {
    public final CallbackRegistration holder;

    public LocationListenerBinder(CallbackRegistration registration) {
        this.holder = registration;
    }

    @Override
    public void zzd(Location location) {
        // The handle is fetched for each location rather than cached, so a handle swapped on the
        // registration takes effect from the next report.
        holder.getListenerHandle().notifyListener(new LocationChangedNotifier(this, location));
    }

    /** The service dropped the listener. */
    @Override
    public void zze() {
        holder.disconnect();
    }
}
