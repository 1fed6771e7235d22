package app.location.client;

import com.google.android.gms.location.CurrentLocationRequest;

import api.ApiDefinition;
import apiinternal.ClientOperation;
import tasks.CancelToken;
import tasks.TaskCompletion;

/**
 * Task operation for a one-shot current-location request. Only the request is kept from the
 * constructor.
 */
public final class CurrentLocationRemoteCall implements ClientOperation {
    public CurrentLocationRemoteCall(CurrentLocationRequest currentLocationRequest, CancelToken cancelToken) {
        this.request = currentLocationRequest;
    }

    @Override
    public final void invoke(Object client, Object result) {
        TaskCompletion completion = (TaskCompletion) result;
        LocationServiceClient serviceClient = (LocationServiceClient) client;
        ApiDefinition.ClientId clientId = FusedLocationApiImpl.CLIENT_KEY;
        // The second argument is null; the completion passed here is what resolves the task.
        serviceClient.getCurrentLocation(request, null, completion);
    }

    public final CurrentLocationRequest request;
}
