/*
 * Remote call whose execute flushes locations on the LocationServiceClient, passing the callback
 * that FusedLocationApiCalls.callbackFor builds for this call.
 */
package app.location.client;

import api.ApiClient;
import api.ApiDefinition;

public final class GetBlockingRemoteCall extends RemoteCall {
    public GetBlockingRemoteCall(FusedLocationApiCalls connector, ApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public final void execute(ApiDefinition.Connection connection) {
        ((LocationServiceClient) connection).flushLocations(FusedLocationApiCalls.callbackFor(this));
    }
}
