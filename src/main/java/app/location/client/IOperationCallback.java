package app.location.client;

import android.os.IInterface;

/** Receives the outcome of a geofence operation (IGeofencerCallbacks). */
public interface IOperationCallback extends IInterface {
}
