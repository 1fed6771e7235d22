/*
 * Stateless task operation that fetches the last known location through
 * LocationServiceClient.getLastLocation, using the request built by zzac.zza() and the task's
 * completion source.
 */
package app.location.client;

import com.google.android.gms.location.zzac;

import api.ApiDefinition;
import apiinternal.ClientOperation;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetAllRemoteCall implements ClientOperation {
    /**
     * Because it holds no state, this one shared instance serves every call.
     */
    public static final GetAllRemoteCall INSTANCE = new GetAllRemoteCall();

    @Override
    public final void invoke(Object client, Object result) {
        TaskCompletionSource completion = (TaskCompletionSource) result;
        LocationServiceClient serviceClient = (LocationServiceClient) client;
        ApiDefinition.ClientId clientId = FusedLocationApiImpl.CLIENT_KEY;
        serviceClient.getLastLocation(zzac.zza(), completion);
    }
}
