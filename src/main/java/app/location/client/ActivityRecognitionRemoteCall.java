/*
 * Task operation that starts activity recognition updates by calling the location service
 * directly. It sends the zzb request, a PendingIntent and a status callback built around the
 * task's completion source. invoke checks all three inputs with Preconditions before the service
 * call, so a missing one throws without reaching the service.
 */
package app.location.client;

import android.app.PendingIntent;

import com.google.android.gms.location.zzb;

import api.ApiDefinition;
import apiinternal.ClientOperation;
import com.google.android.gms.common.api.internal.StatusCallback;
import common.BaseServiceClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ActivityRecognitionRemoteCall implements ClientOperation {
    public ActivityRecognitionRemoteCall(zzb request, PendingIntent pendingIntent) {
        this.request = request;
        this.intent = pendingIntent;
    }

    @Override
    public final void invoke(Object client, Object result) {
        TaskCompletionSource completion = (TaskCompletionSource) result;
        BaseServiceClient serviceClient = (ActivityRecognitionServiceClient) client;
        ApiDefinition.ClientId clientId = ActivityRecognitionApiImpl.CLIENT_KEY;
        // The completion reaches the service only inside this holder, which is in turn wrapped in
        // the StatusCallback passed to requestActivityRecognitionUpdates.
        TaskResultHolder resultHolder = new TaskResultHolder(completion);
        zzb request = this.request;
        Preconditions.checkNotNull(request, "ActivityRecognitionRequest can't be null.");
        PendingIntent pendingIntent = intent;
        Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.");
        Preconditions.checkNotNull(resultHolder, "ResultHolder not provided.");
        StatusCallback statusCallback = new StatusCallback(resultHolder);
        ((ILocationManagerService) serviceClient.getService()).requestActivityRecognitionUpdates(request, pendingIntent, statusCallback);
    }

    public final zzb request;
    public final PendingIntent intent;
}
