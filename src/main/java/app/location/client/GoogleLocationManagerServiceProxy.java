/*
 * Client-side Binder proxy for the location manager service. Each method writes its arguments into
 * a request parcel in a fixed order and sends it with its own transaction code. Most methods go
 * through transact and return nothing. The four that return a value use transactAndReadException,
 * read the result from the reply parcel and then recycle it. Parcelables and callbacks are written
 * through ParcelUtils, and booleans are sent as the ints 1 or 0.
 */
package app.location.client;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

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

public final class GoogleLocationManagerServiceProxy extends ServiceProxy implements ILocationManagerService {
    /**
     * Hands ServiceProxy the remote binder together with the interface descriptor string of the
     * location manager service.
     */
    public GoogleLocationManagerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void reportLocation(Location location) {
        // Only the location is sent and there is no callback, so the caller gets no confirmation
        // through this method.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, location);
        transact(13, transactObtain);
    }

    @Override
    public final void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, ILocationSettingsCallback settingsCallback, String tag) {
        // The receiver reads the values in write order: the request, then the callback, then a
        // string that is always null here whatever tag is passed.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, locationSettingsRequest);
        ParcelUtils.writeCallback(transactObtain, settingsCallback);
        transactObtain.writeString(null);
        transact(63, transactObtain);
    }

    @Override
    public final void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, IOperationCallback operationCallback) {
        // This overload reports through an IOperationCallback and uses a different transaction
        // code from the IStatusCallback overload further down, so the two are told apart by code,
        // not by argument types.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, geofencingRequest);
        ParcelUtils.writeParcelable(transactObtain, pendingIntent);
        ParcelUtils.writeCallback(transactObtain, operationCallback);
        transact(57, transactObtain);
    }

    @Override
    public final void requestActivityRecognitionUpdates(zzb request, PendingIntent pendingIntent, IStatusCallback callback) {
        // The write order is request, PendingIntent, then callback; changing it would misalign
        // every later read on the receiving side.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, request);
        ParcelUtils.writeParcelable(transactObtain, pendingIntent);
        ParcelUtils.writeCallback(transactObtain, callback);
        transact(70, transactObtain);
    }

    @Override
    public final void removeGeofences(RequestTarget target, IStatusCallback callback) {
        // The geofences to remove are chosen by the RequestTarget parcelable, which is followed by
        // the status callback.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, target);
        ParcelUtils.writeCallback(transactObtain, callback);
        transact(98, transactObtain);
    }

    @Override
    public final void requestActivityUpdatesWithIntent(PendingIntent pendingIntent, IStatusCallback callback) {
        // The PendingIntent and a status callback are the only arguments.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, pendingIntent);
        ParcelUtils.writeCallback(transactObtain, callback);
        transact(73, transactObtain);
    }

    @Override
    public final void setMockEnabled(boolean enabled) {
        // No callback is sent; only the flag goes out, encoded as int 1 or 0.
        Parcel transactObtain = transactObtain();
        ClassLoader classLoader = ParcelUtils.classLoader;
        transactObtain.writeInt(enabled ? 1 : 0);
        transact(12, transactObtain);
    }

    @Override
    public final void getLastLocation(LastLocationRequest lastLocationRequest, LocationReceiver receiver) {
        // The receiver is written with writeParcelable, not writeCallback. Nothing is read back
        // here, so any result has to arrive through that receiver.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, lastLocationRequest);
        ParcelUtils.writeParcelable(transactObtain, receiver);
        transact(90, transactObtain);
    }

    @Override
    public final void requestLocationUpdatesWithIntent(PendingIntent pendingIntent, IStatusCallback callback) {
        // Same shape as requestActivityUpdatesWithIntent but with its own transaction code.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, pendingIntent);
        ParcelUtils.writeCallback(transactObtain, callback);
        transact(69, transactObtain);
    }

    @Override
    public final void setMockMode(boolean enabled, IStatusCallback callback) {
        // Unlike setMockEnabled, this variant also sends a status callback after the flag and uses
        // a separate transaction code.
        Parcel transactObtain = transactObtain();
        ClassLoader classLoader = ParcelUtils.classLoader;
        transactObtain.writeInt(enabled ? 1 : 0);
        ParcelUtils.writeCallback(transactObtain, callback);
        transact(84, transactObtain);
    }

    @Override
    public final LocationAvailability getLocationAvailability(String packageName) {
        // Synchronous: the package name is the only argument, and the availability is read from
        // the reply with LocationAvailability.CREATOR.
        Parcel transactObtain = transactObtain();
        transactObtain.writeString(packageName);
        Parcel transactAndReadException = transactAndReadException(34, transactObtain);
        LocationAvailability locationAvailability = (LocationAvailability) ParcelUtils.readParcelable(transactAndReadException, LocationAvailability.CREATOR);
        // The reply is recycled only after the read, because a recycled Parcel goes back to the
        // pool and must not be read again.
        transactAndReadException.recycle();
        return locationAvailability;
    }

    @Override
    public final void requestSleepSegmentUpdates(PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest, IStatusCallback callback) {
        // Here the PendingIntent comes before the request, the reverse of the geofence and
        // activity-recognition calls; swapping them would misalign the reads.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, pendingIntent);
        ParcelUtils.writeParcelable(transactObtain, sleepSegmentRequest);
        ParcelUtils.writeCallback(transactObtain, callback);
        transact(79, transactObtain);
    }

    @Override
    public final void injectLocation(Location location, IStatusCallback callback) {
        // Like reportLocation, but with a status callback and a separate transaction code.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, location);
        ParcelUtils.writeCallback(transactObtain, callback);
        transact(85, transactObtain);
    }

    @Override
    public final void setActivityCallback(ActivityCallbackRequest callbackRequest) {
        // Only the request parcelable is sent; there is no callback argument.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, callbackRequest);
        transact(59, transactObtain);
    }

    @Override
    public final void removeActivityUpdates(PendingIntent pendingIntent) {
        // Only the PendingIntent is sent, and there is no callback, so removal gives no completion
        // signal here.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, pendingIntent);
        transact(6, transactObtain);
    }

    @Override
    public final void setSettingsCallback(ISettingsListener settingsListener) {
        // This transaction carries nothing but the listener, written with writeCallback.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeCallback(transactObtain, settingsListener);
        transact(95, transactObtain);
    }

    @Override
    public final void getLastLocationAsync(LastLocationRequest lastLocationRequest, ILocationResultCallback resultCallback) {
        // Returns nothing, so the location can only come back through the result callback, unlike
        // getLastLocationNow, which reads it from the reply.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, lastLocationRequest);
        ParcelUtils.writeCallback(transactObtain, resultCallback);
        transact(82, transactObtain);
    }

    @Override
    public final void setLocationHistory(long interval, boolean enabled, PendingIntent pendingIntent) {
        // The write order is the long interval, the int flag, then the PendingIntent.
        Parcel transactObtain = transactObtain();
        transactObtain.writeLong(interval);
        ClassLoader classLoader = ParcelUtils.classLoader;
        transactObtain.writeInt(enabled ? 1 : 0);
        ParcelUtils.writeParcelable(transactObtain, pendingIntent);
        transact(5, transactObtain);
    }

    @Override
    public final void setLastLocationCallback(LastLocationCallbackRequest callbackRequest) {
        // Only the request parcelable is sent; there is no callback argument.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, callbackRequest);
        transact(75, transactObtain);
    }

    @Override
    public final void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, IStatusCallback callback) {
        // IStatusCallback overload: same argument order as the IOperationCallback overload above
        // but a different transaction code.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, geofencingRequest);
        ParcelUtils.writeParcelable(transactObtain, pendingIntent);
        ParcelUtils.writeCallback(transactObtain, callback);
        transact(97, transactObtain);
    }

    @Override
    public final void getLocationAvailability(zzad request, LocationReceiver receiver) {
        // Asynchronous overload: nothing is read back, unlike the String overload, which returns
        // the availability directly.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, request);
        ParcelUtils.writeParcelable(transactObtain, receiver);
        transact(91, transactObtain);
    }

    @Override
    public final void requestSensorUpdates(RequestTarget target, IOperationCallback operationCallback) {
        // The target parcelable is followed by an operation callback.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, target);
        ParcelUtils.writeCallback(transactObtain, operationCallback);
        transact(74, transactObtain);
    }

    @Override
    public final void requestLocationUpdates(LocationReceiver receiver, LocationRequest locationRequest, IStatusCallback callback) {
        // The receiver goes first as a parcelable, then the request, then the status callback
        // written with writeCallback.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, receiver);
        ParcelUtils.writeParcelable(transactObtain, locationRequest);
        ParcelUtils.writeCallback(transactObtain, callback);
        transact(88, transactObtain);
    }

    @Override
    public final void flushLocations(IDeviceOrientationListener orientationListener) {
        // Sends only the listener, written with writeCallback.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeCallback(transactObtain, orientationListener);
        transact(67, transactObtain);
    }

    @Override
    public final void removeLocationUpdates(LocationReceiver receiver, IStatusCallback callback) {
        // Sends the receiver and a status callback, nothing else.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, receiver);
        ParcelUtils.writeCallback(transactObtain, callback);
        transact(89, transactObtain);
    }

    @Override
    public final Location getLastLocationNow() {
        // The request parcel carries no arguments; the Location is read from the reply with
        // Location.CREATOR before the reply is recycled.
        Parcel transactAndReadException = transactAndReadException(7, transactObtain());
        Location location = (Location) ParcelUtils.readParcelable(transactAndReadException, Location.CREATOR);
        transactAndReadException.recycle();
        return location;
    }

    @Override
    public final ICancelToken getCurrentLocation(CurrentLocationRequest currentLocationRequest, ILocationResultCallback resultCallback) {
        // The reply holds a strong binder, which ICancelToken.Stub.asInterface turns into a token
        // interface returned to the caller for the pending request.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, currentLocationRequest);
        ParcelUtils.writeCallback(transactObtain, resultCallback);
        Parcel transactAndReadException = transactAndReadException(87, transactObtain);
        ICancelToken cancellable = ICancelToken.Stub.asInterface(transactAndReadException.readStrongBinder());
        transactAndReadException.recycle();
        return cancellable;
    }

    @Override
    public final ICancelToken getCurrentLocationWithCallback(CurrentLocationRequest currentLocationRequest, LocationReceiver receiver) {
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, currentLocationRequest);
        ParcelUtils.writeParcelable(transactObtain, receiver);
        Parcel transactAndReadException = transactAndReadException(92, transactObtain);
        ICancelToken cancellable = ICancelToken.Stub.asInterface(transactAndReadException.readStrongBinder());
        transactAndReadException.recycle();
        return cancellable;
    }

    @Override
    public final void requestActivityTransitionUpdates(ActivityTransitionRequest activityTransitionRequest, PendingIntent pendingIntent, IStatusCallback callback) {
        // The write order is transition request, PendingIntent, then status callback.
        Parcel transactObtain = transactObtain();
        ParcelUtils.writeParcelable(transactObtain, activityTransitionRequest);
        ParcelUtils.writeParcelable(transactObtain, pendingIntent);
        ParcelUtils.writeCallback(transactObtain, callback);
        transact(72, transactObtain);
    }
}
