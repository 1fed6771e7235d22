/*
 * Same shape as RequestLocationUpdatesRemoteCall, but execute calls
 * requestLocationCallbackUpdates. The ListenerHandle is wrapped in a fresh ListenerHolderAdapter
 * and sent with the LocationRequest and the callback FusedLocationApiCalls.callbackFor returns for
 * this call.
 */
package app.location.client;

import com.google.android.gms.location.LocationRequest;

import api.ApiClient;
import api.ApiDefinition;
import apiinternal.ListenerHandle;

public final class RequestLocationUpdatesWithCallbackRemoteCall extends RemoteCall {
    public final ListenerHandle listener;
    public final LocationRequest request;

    public RequestLocationUpdatesWithCallbackRemoteCall(
            FusedLocationApiCalls connector, ApiClient apiClient,
            ListenerHandle listenerHolder, LocationRequest request) {
        super(apiClient);
        this.listener = listenerHolder;
        this.request = request;
    }

    @Override
    public final void execute(ApiDefinition.Connection connection) {
        ((LocationServiceClient) connection).requestLocationCallbackUpdates(
                new ListenerHolderAdapter(this.listener), this.request, FusedLocationApiCalls.callbackFor(this));
    }
}
