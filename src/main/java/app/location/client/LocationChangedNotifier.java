/*
 * Listener event that passes one Location to a LocationListener's onLocationChanged. The binder
 * argument is accepted but only the location is kept, and onNotifyDone does nothing.
 */
package app.location.client;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

import apiinternal.ListenerHandle;

public final class LocationChangedNotifier implements ListenerHandle.Event {
  public final Location location;

  public LocationChangedNotifier(LocationListenerBinder binder, Location location) {
    this.location = location;
  }

  @Override
  public final void notify(Object listener) {
    LocationListener locationListener = (LocationListener) listener;
    locationListener.onLocationChanged(location);
  }

  @Override
  public final void onNotifyDone() {
  }
}
