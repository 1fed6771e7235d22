/*
 * Operations of the remote location manager service, implemented in
 * GoogleLocationManagerServiceProxy by marshalling each call into a Binder transaction. Four
 * methods return a value directly. The rest return nothing and report, if at all, through a
 * callback, receiver or PendingIntent argument.
 */
package app.location.client;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzad;
import com.google.android.gms.location.zzb;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.ICancelToken;

public interface ILocationManagerService extends IInterface {
    void reportLocation(Location location);

    /**
     * The two addGeofences overloads differ only in callback type, so the callback a caller passes
     * picks the reporting channel.
     */
    void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, IOperationCallback operationCallback);

    void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, ILocationSettingsCallback settingsCallback, String tag);

    void getLastLocation(LastLocationRequest lastLocationRequest, LocationReceiver receiver);

    void getLastLocationAsync(LastLocationRequest lastLocationRequest, ILocationResultCallback resultCallback);

    /**
     * Returns the answer directly, unlike the zzad overload of getLocationAvailability, which
     * takes a LocationReceiver.
     */
    LocationAvailability getLocationAvailability(String packageName);

    /**
     * Both getCurrentLocation variants return an ICancelToken for the pending request. They differ
     * in whether the result goes to a result callback or to a LocationReceiver.
     */
    ICancelToken getCurrentLocation(CurrentLocationRequest currentLocationRequest, ILocationResultCallback resultCallback);

    ICancelToken getCurrentLocationWithCallback(CurrentLocationRequest currentLocationRequest, LocationReceiver receiver);

    /**
     * Takes no arguments and returns the Location itself; getLastLocation and getLastLocationAsync
     * are the forms that return nothing.
     */
    Location getLastLocationNow();

    void injectLocation(Location location, IStatusCallback callback);

    void removeLocationUpdates(LocationReceiver receiver, IStatusCallback callback);

    /**
     * Has no callback parameter, so callers get no completion signal from it.
     */
    void removeActivityUpdates(PendingIntent pendingIntent);

    void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, IStatusCallback callback);

    void requestActivityRecognitionUpdates(zzb request, PendingIntent pendingIntent, IStatusCallback callback);

    void requestActivityTransitionUpdates(ActivityTransitionRequest activityTransitionRequest, PendingIntent intent, IStatusCallback callback);

    void requestActivityUpdatesWithIntent(PendingIntent pendingIntent, IStatusCallback callback);

    void requestLocationUpdates(LocationReceiver receiver, LocationRequest locationRequest, IStatusCallback callback);

    void requestLocationUpdatesWithIntent(PendingIntent pendingIntent, IStatusCallback callback);

    void requestSensorUpdates(RequestTarget target, IOperationCallback operationCallback);

    void requestSleepSegmentUpdates(PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest, IStatusCallback callback);

    void setActivityCallback(ActivityCallbackRequest callbackRequest);

    void flushLocations(IDeviceOrientationListener orientationListener);

    void getLocationAvailability(zzad request, LocationReceiver receiver);

    void setLastLocationCallback(LastLocationCallbackRequest callbackRequest);

    void setLocationHistory(long interval, boolean enabled, PendingIntent pendingIntent);

    /**
     * setMockEnabled sends just the flag; setMockMode also takes a status callback for completion.
     */
    void setMockEnabled(boolean enabled);

    void setMockMode(boolean enabled, IStatusCallback callback);

    void removeGeofences(RequestTarget target, IStatusCallback callback);

    void setSettingsCallback(ISettingsListener settingsListener);
}
