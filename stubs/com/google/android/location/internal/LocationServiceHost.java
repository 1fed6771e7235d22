// Stand-in for Google Play services' location service (the device's host, not served here): see README.md, "Stand-ins".
package com.google.android.location.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.location.client.LocationReceiver;
import app.location.client.RequestTarget;

/**
 * The location service a device's Play services runs, as a Binder under its descriptor. It keeps
 * the device's location (set as GPS would set it), answers availability, current-location,
 * update, flush, geofence, settings and activity-recognition calls, and delivers locations to the
 * registered receivers. A test may make the next answer a failure.
 */
public class LocationServiceHost extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    private final Context context;
    private Location location;
    private Status nextFailure;
    private final List<LocationReceiver> receivers = new ArrayList<>();
    private final List<IBinder> pendingCurrent = new ArrayList<>();
    /** The geofences added, by request id, with the PendingIntent each reports to. */
    public final Map<String, PendingIntent> geofences = new LinkedHashMap<>();
    /** The PendingIntents activity-recognition updates were asked for. */
    public final List<PendingIntent> activityRecognition = new ArrayList<>();

    public LocationServiceHost(Context context) {
        this.context = context;
        attachInterface(null, DESCRIPTOR);
    }

    /** The device's position changes: every registered receiver hears of it. */
    public synchronized void setLocation(Location location) {
        // Fixes come only from this call, since nothing here reads a location provider, whereas
        // the device's service obtains fixes itself.
        this.location = location;
        for (IBinder pending : new ArrayList<>(pendingCurrent)) {
            call(pending, 1, Status.RESULT_SUCCESS, location);
        }
        pendingCurrent.clear();
        for (LocationReceiver receiver : receivers) {
            deliver(receiver, location);
        }
    }

    /** The next call is answered with this status instead of doing its work. */
    public synchronized void failNext(int statusCode) {
        nextFailure = new Status(statusCode);
    }

    public synchronized int registeredReceivers() {
        return receivers.size();
    }

    private Status status() {
        Status status = nextFailure == null ? Status.RESULT_SUCCESS : nextFailure;
        nextFailure = null;
        return status;
    }

    private LocationAvailability availability() {
        return location != null ? LocationAvailability.zza : LocationAvailability.zzb;
    }

    private void deliver(LocationReceiver receiver, Location at) {
        switch (receiver.type) {
            case LocationReceiver.TYPE_LOCATION_CALLBACK:
                call(receiver.binder, 1, LocationResult.create(Collections.singletonList(at)));
                break;
            case LocationReceiver.TYPE_LOCATION_LISTENER:
                call(receiver.binder, 1, at);
                break;
            case LocationReceiver.TYPE_PENDING_INTENT:
                try {
                    receiver.pendingIntent.send(context, 0, new Intent().putExtra(LocationManager.KEY_LOCATION_CHANGED, at));
                } catch (PendingIntent.CanceledException e) {
                    receivers.remove(receiver);
                }
                break;
            default:
                break;
        }
    }

    /** A one-way call to a client's callback binder: its interface token, then the values. */
    private static void call(IBinder target, int code, Object... values) {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(target.getInterfaceDescriptor());
            for (Object value : values) {
                if (value instanceof Integer) {
                    data.writeInt((Integer) value);
                } else if (value == null) {
                    data.writeInt(0);
                } else {
                    data.writeInt(1);
                    ((Parcelable) value).writeToParcel(data, 0);
                }
            }
            target.transact(code, data, null, FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
        }
    }

    private static <T> T read(Parcel data, Parcelable.Creator<T> creator) {
        return data.readInt() == 0 ? null : creator.createFromParcel(data);
    }

    @Override
    protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 91: { // location availability
                read(data, com.google.android.gms.location.zzad.CREATOR);
                LocationReceiver receiver = read(data, LocationReceiver.CREATOR);
                Status status = status();
                call(receiver.binder, 1, status, status.isSuccess() ? availability() : null);
                break;
            }
            case 92: { // current location
                read(data, com.google.android.gms.location.CurrentLocationRequest.CREATOR);
                LocationReceiver receiver = read(data, LocationReceiver.CREATOR);
                Status status = status();
                if (!status.isSuccess() || location != null) {
                    call(receiver.binder, 1, status, status.isSuccess() ? location : null);
                } else {
                    pendingCurrent.add(receiver.binder);
                }
                if (reply != null) {
                    reply.writeNoException();
                    reply.writeStrongBinder(new CancelToken(receiver.binder));
                }
                return true;
            }
            case 88: { // register updates
                LocationReceiver receiver = read(data, LocationReceiver.CREATOR);
                // The request's interval and priority are ignored, so every registered receiver
                // hears every setLocation.
                read(data, com.google.android.gms.location.LocationRequest.CREATOR);
                IBinder callback = data.readStrongBinder();
                Status status = status();
                if (status.isSuccess()) {
                    receivers.add(receiver);
                    if (receiver.type == LocationReceiver.TYPE_LOCATION_CALLBACK) {
                        call(receiver.binder, 2, availability());
                    }
                }
                call(callback, 1, status);
                break;
            }
            case 89: { // remove updates
                LocationReceiver receiver = read(data, LocationReceiver.CREATOR);
                IBinder callback = data.readStrongBinder();
                for (LocationReceiver registered : new ArrayList<>(receivers)) {
                    if (registered.binder != null ? registered.binder == receiver.binder : registered.pendingIntent.equals(receiver.pendingIntent)) {
                        receivers.remove(registered);
                        if (registered.type == LocationReceiver.TYPE_LOCATION_CALLBACK) {
                            call(registered.binder, 3);
                        } else if (registered.type == LocationReceiver.TYPE_LOCATION_LISTENER) {
                            call(registered.binder, 2);
                        }
                    }
                }
                call(callback, 1, status());
                break;
            }
            case 67: // flush
                call(data.readStrongBinder(), 1, status());
                break;
            case 97: { // add geofences
                GeofencingRequest request = read(data, GeofencingRequest.CREATOR);
                PendingIntent intent = read(data, PendingIntent.CREATOR);
                IBinder callback = data.readStrongBinder();
                Status status = status();
                if (status.isSuccess()) {
                    // Geofences are only recorded; no transition is ever sent to their
                    // PendingIntent.
                    for (Geofence geofence : request.getGeofences()) {
                        geofences.put(geofence.getRequestId(), intent);
                    }
                }
                call(callback, 1, status);
                break;
            }
            case 98: { // remove geofences
                RequestTarget target = read(data, RequestTarget.CREATOR);
                IBinder callback = data.readStrongBinder();
                Status status = status();
                if (status.isSuccess()) {
                    if (target.ids != null) {
                        geofences.keySet().removeAll(target.ids);
                    } else {
                        geofences.values().removeIf(target.pendingIntent::equals);
                    }
                }
                call(callback, 1, status);
                break;
            }
            case 63: { // check settings against the device's providers
                read(data, com.google.android.gms.location.LocationSettingsRequest.CREATOR);
                IBinder callback = data.readStrongBinder();
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                Status status = nextFailure != null ? status() : new Status(gps || network
                        ? CommonStatusCodes.SUCCESS : CommonStatusCodes.RESOLUTION_REQUIRED);
                List<String> providers = manager.getAllProviders();
                // BLE usable and BLE present are always false here, whatever the device has.
                call(callback, 1, new LocationSettingsResult(status, new LocationSettingsStates(gps, network, false,
                        providers.contains(LocationManager.GPS_PROVIDER), providers.contains(LocationManager.NETWORK_PROVIDER), false)));
                break;
            }
            case 70: { // activity-recognition updates
                com.google.android.gms.location.zzb request = read(data, com.google.android.gms.location.zzb.CREATOR);
                PendingIntent intent = read(data, PendingIntent.CREATOR);
                IBinder callback = data.readStrongBinder();
                Status status = status();
                if (status.isSuccess()) {
                    // The request is only recorded; no activity result is ever sent to the
                    // PendingIntent.
                    activityRecognition.add(intent);
                }
                call(callback, 1, status);
                break;
            }
            default:
                return false;
        }
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }

    /** Cancels a pending current-location request (ICancelToken, code 2). */
    private final class CancelToken extends Binder {
        private final IBinder request;

        CancelToken(IBinder request) {
            this.request = request;
            attachInterface(null, "com.google.android.gms.common.internal.ICancelToken");
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code != 2) {
                return false;
            }
            synchronized (LocationServiceHost.this) {
                pendingCurrent.remove(request);
            }
            return true;
        }
    }
}
