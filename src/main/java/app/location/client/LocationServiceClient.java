/*
 * Each public operation builds a receiver or a callback stub, makes one call on the bound service,
 * and completes the caller's TaskCompletionSource when the service answers. complete is the single
 * place where a Status becomes a result or an ApiException. Listener registrations the service
 * accepts are kept in a map, so that a later removal by listener handle can send the same receiver
 * back to the service. PendingIntent and geofence calls are not tracked here.
 */
package app.location.client;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.StatusCallback;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.zzad;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import api.ApiDefinition;
import apiinternal.ListenerHandle;
import common.BaseServiceClient;

/**
 * The fused-location client: binds Play services' location service and sends each operation the
 * transaction that does it, completing the caller's task from the service's answer.
 */
public class LocationServiceClient extends BaseServiceClient implements ApiDefinition.Connection {
    public static final String START_ACTION = "com.google.android.location.internal.GoogleLocationManagerService.START";
    /**
     * Maps each accepted registration to the receiver sent with it, so removal can hand the
     * service the same receiver. Answers arrive on Binder threads, so every access locks the map.
     */
    private final Map<CallbackRegistration, LocationReceiver> registrations = new HashMap<>();

    public LocationServiceClient(Context context) {
        super(context);
    }

    @Override
    protected String getStartServiceAction() {
        return START_ACTION;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return new GoogleLocationManagerServiceProxy(binder);
    }

    /**
     * Casts whatever getService returns on each call, so every operation uses the service bound at
     * that moment.
     */
    private ILocationManagerService service() {
        return (ILocationManagerService) getService();
    }

    /**
     * Used by calls whose answer is a bare Status: TaskResultHolder feeds it into the completion.
     */
    private static StatusCallback statusCallback(TaskCompletionSource completion) {
        return new StatusCallback(new TaskResultHolder(completion));
    }

    /**
     * Only a non-null successful status gives a result. A failure carries its own status, and a
     * null status becomes RESULT_INTERNAL_ERROR. The try variants make a second answer a no-op, so
     * a late cancel error after success throws nothing.
     */
    private static void complete(TaskCompletionSource completion, Status status, Object result) {
        if (status != null && status.isSuccess()) {
            completion.trySetResult(result);
        } else {
            completion.trySetException(new ApiException(status == null ? Status.RESULT_INTERNAL_ERROR : status));
        }
    }

    /** The location's availability (the service's availability request). */
    public void getLastLocation(zzad request, TaskCompletionSource completion) {
        // The answer completes the task with the LocationAvailability itself, not a location.
        LocationAvailabilityStatusStub callback = new LocationAvailabilityStatusStub() {
            @Override
            public void onLocationAvailabilityStatus(Status status, LocationAvailability availability) {
                complete(completion, status, availability);
            }
        };
        service().getLocationAvailability(request, new LocationReceiver(LocationReceiver.TYPE_AVAILABILITY_STATUS, callback.asBinder(), null));
    }

    /** One current location; cancelling the token cancels the request at the service. */
    public void getCurrentLocation(CurrentLocationRequest request, CancellationToken cancelToken, TaskCompletionSource completion) {
        // The stub is named by the callback's interface descriptor. It handles only transaction
        // code 1; any other code returns false, so the transaction is reported as not handled.
        ServiceStub callback = new ServiceStub("com.google.android.gms.location.internal.ILocationStatusCallback") {
            @Override
            public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                if (code != 1) {
                    return false;
                }
                // The status is read before the location, in the order the service writes them.
                // Reading them out of order would misparse both.
                Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                Location location = (Location) ParcelUtils.readParcelable(data, Location.CREATOR);
                complete(completion, status, location);
                return true;
            }
        };
        ICancelToken cancel = service().getCurrentLocationWithCallback(request,
                new LocationReceiver(LocationReceiver.TYPE_LOCATION_STATUS, callback.asBinder(), null));
        // The token is optional; without one, the request can't be cancelled from here. If the
        // cancel call fails, the task fails with that RemoteException, unless it has already
        // completed.
        if (cancelToken != null) {
            cancelToken.onCanceledRequested(() -> {
                try {
                    cancel.cancel();
                } catch (RemoteException e) {
                    completion.trySetException(e);
                }
            });
        }
    }

    /** The registration is kept only once the service has accepted it. */
    private void register(CallbackRegistration registration, LocationReceiver receiver, LocationRequest request,
            TaskCompletionSource completion) {
        service().requestLocationUpdates(receiver, request, new StatusCallback(new BaseImplementation.ResultHolder<Status>() {
            @Override
            public void setResult(Status status) {
                // A failed request never enters the map, so a later removeLocationUpdates for its
                // handle finds nothing and completes at once.
                if (status.isSuccess()) {
                    synchronized (registrations) {
                        registrations.put(registration, receiver);
                    }
                }
                complete(completion, status, null);
            }

            @Override
            public void setFailedResult(Status status) {
                complete(completion, status, null);
            }
        }));
    }

    /** Updates to a LocationListener, through the registration's handle. */
    public void requestLocationUpdates(CallbackRegistration registration, LocationRequest request, TaskCompletionSource completion) {
        // The binder is built around the registration, so locations and removal notices go through
        // whichever handle it holds.
        register(registration, new LocationReceiver(LocationReceiver.TYPE_LOCATION_LISTENER,
                new LocationListenerBinder(registration).asBinder(), null), request, completion);
    }

    /** Updates to a LocationCallback, through the registration's handle. */
    public void requestLocationCallbackUpdates(ListenerHolderAdapter registration, LocationRequest request, TaskCompletionSource completion) {
        register(registration, new LocationReceiver(LocationReceiver.TYPE_LOCATION_CALLBACK,
                new LocationCallbackBinder(registration).asBinder(), null), request, completion);
    }

    /**
     * Nothing is stored in registrations here, so removeLocationUpdates, which searches by handle,
     * can't reach these updates.
     */
    public void requestLocationUpdatesWithIntent(PendingIntent intent, LocationRequest request, TaskCompletionSource completion) {
        service().requestLocationUpdates(new LocationReceiver(LocationReceiver.TYPE_PENDING_INTENT, null, intent), request,
                statusCallback(completion));
    }

    /** Ends the updates to a caller's listener; the service then tells its binder it was removed. */
    public void removeLocationUpdates(ListenerHandle handle, TaskCompletionSource completion) {
        LocationReceiver receiver = null;
        synchronized (registrations) {
            // The keys are copied so entries can be removed while looping. Handles are compared by
            // identity, so only the very handle object given at registration matches.
            for (CallbackRegistration registration : new ArrayList<>(registrations.keySet())) {
                if (registration.getListenerHandle() == handle) {
                    receiver = registrations.remove(registration);
                }
            }
        }
        // An unknown or already removed handle counts as success, with no call to the service.
        if (receiver == null) {
            completion.trySetResult(null);
            return;
        }
        service().removeLocationUpdates(receiver, statusCallback(completion));
    }

    /** Delivers the locations the service holds back, then completes. */
    public void flushLocations(TaskCompletionSource completion) {
        // A local class so it can reach the completion; the service sends code 1 with just a
        // Status.
        class FlushCallback extends ServiceStub implements IDeviceOrientationListener {
            FlushCallback() {
                super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            }

            @Override
            public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                if (code != 1) {
                    return false;
                }
                // A missing status becomes RESULT_INTERNAL_ERROR through complete.
                complete(completion, (Status) ParcelUtils.readParcelable(data, Status.CREATOR), null);
                return true;
            }
        }
        service().flushLocations(new FlushCallback());
    }

    public void addGeofences(GeofencingRequest request, PendingIntent intent, TaskCompletionSource completion) {
        // Only the status returns, so the task completes with null on success.
        service().addGeofences(request, intent, statusCallback(completion));
    }

    /** Removes geofences by request id or by PendingIntent. */
    public void removeRequests(RequestTarget target, TaskCompletionSource completion) {
        service().removeGeofences(target, statusCallback(completion));
    }
}
