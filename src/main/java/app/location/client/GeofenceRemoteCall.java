/*
 * Task operation that adds geofences: invoke casts the client to LocationServiceClient and hands
 * it the geofencing request, the PendingIntent and the task's completion source.
 */
package app.location.client;

import android.app.PendingIntent;

import com.google.android.gms.location.GeofencingRequest;

import apiinternal.ClientOperation;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GeofenceRemoteCall implements ClientOperation {
    public GeofenceRemoteCall(GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
        this.request = geofencingRequest;
        this.intent = pendingIntent;
    }

    @Override
    public final void invoke(Object client, Object result) {
        TaskCompletionSource completion = (TaskCompletionSource) result;
        ((LocationServiceClient) client).addGeofences(request, intent, completion);
    }

    /**
     * Neither field is checked in this class; whatever the constructor received goes to
     * addGeofences as is.
     */
    public final GeofencingRequest request;
    public final PendingIntent intent;
}
