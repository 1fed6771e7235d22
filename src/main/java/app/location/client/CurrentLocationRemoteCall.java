package app.location.client;

import com.google.android.gms.location.CurrentLocationRequest;

import api.ApiDefinition;
import apiinternal.ClientOperation;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Task operation for a one-shot current-location request; the caller's cancel token cancels it.
 */
public final class CurrentLocationRemoteCall implements ClientOperation {
    public CurrentLocationRemoteCall(CurrentLocationRequest currentLocationRequest, CancellationToken cancelToken) {
        this.request = currentLocationRequest;
        this.cancelToken = cancelToken;
    }

    @Override
    public final void invoke(Object client, Object result) {
        TaskCompletionSource completion = (TaskCompletionSource) result;
        LocationServiceClient serviceClient = (LocationServiceClient) client;
        ApiDefinition.ClientId clientId = FusedLocationApiImpl.CLIENT_KEY;
        // The completion passed here is what resolves the task.
        serviceClient.getCurrentLocation(request, cancelToken, completion);
    }

    public final CurrentLocationRequest request;
    public final CancellationToken cancelToken;
}
