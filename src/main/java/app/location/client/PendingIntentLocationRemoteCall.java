/*
 * Task operation that requests location updates delivered to a PendingIntent. invoke casts the
 * client to LocationServiceClient and passes the intent, the LocationRequest and the completion
 * source to requestLocationUpdatesWithIntent.
 */
package app.location.client;

import android.app.PendingIntent;

import com.google.android.gms.location.LocationRequest;

import api.ApiDefinition;
import apiinternal.ClientOperation;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentLocationRemoteCall implements ClientOperation {
    public PendingIntentLocationRemoteCall(PendingIntent pendingIntent, LocationRequest locationRequest) {
        this.intent = pendingIntent;
        this.request = locationRequest;
    }

    @Override
    public final void invoke(Object client, Object result) {
        TaskCompletionSource completion = (TaskCompletionSource) result;
        LocationServiceClient serviceClient = (LocationServiceClient) client;
        ApiDefinition.ClientId clientId = FusedLocationApiImpl.CLIENT_KEY;
        // Neither field is checked here; whatever the constructor received, null included, goes to
        // the client as is.
        serviceClient.requestLocationUpdatesWithIntent(intent, request, completion);
    }

    public final LocationRequest request;
    public final PendingIntent intent;
}
