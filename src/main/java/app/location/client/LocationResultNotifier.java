/*
 * Carries one LocationResult. The handle's listener must be a LocationCallback, or the cast in
 * notify throws ClassCastException on the looper thread.
 */
package app.location.client;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import apiinternal.ListenerHandle;

/** Event: LocationCallback.onLocationResult. */
public final class LocationResultNotifier implements ListenerHandle.Event {
    public final LocationResult result;

    public LocationResultNotifier(LocationCallbackBinder binder, LocationResult result) {
        this.result = result;
    }

    @Override
    public void notify(Object listener) {
        ((LocationCallback) listener).onLocationResult(result);
    }

    /**
     * When the listener was already cleared, nothing is held that needs releasing, so the result
     * is simply dropped.
     */
    @Override
    public void onNotifyDone() {
    }
}
