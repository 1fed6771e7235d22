/*
 * Listener event that hands a LocationAvailability to a LocationCallback. LocationCallbackBinder
 * posts it through a ListenerHandle when an availability change arrives.
 */
package app.location.client;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

import apiinternal.ListenerHandle;

public final class LocationAvailabilityNotifier implements ListenerHandle.Event {
    public LocationAvailabilityNotifier(LocationCallbackBinder locationCallbackBinder, LocationAvailability locationAvailability) {
        this.availability = locationAvailability;
    }

    /**
     * The listener must be a LocationCallback; anything else fails the cast with
     * ClassCastException.
     */
    @Override
    public final void notify(Object listener) {
        ((LocationCallback) listener).onLocationAvailability(availability);
    }

    @Override
    public final void onNotifyDone() {
    }

    public final LocationAvailability availability;
}
