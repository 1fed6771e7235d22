/*
 * Remote call that registers a ListenerHandle for location updates. execute wraps the handle in a
 * ListenerHolderAdapter and calls requestLocationUpdates with the request and the callback
 * FusedLocationApiCalls.callbackFor builds for this call.
 */
package app.location.client;

import com.google.android.gms.location.LocationRequest;

import api.ApiClient;
import api.ApiDefinition;
import apiinternal.ListenerHandle;

public final class RequestLocationUpdatesRemoteCall extends RemoteCall {
  public final ListenerHandle listener;

  public RequestLocationUpdatesRemoteCall(FusedLocationApiCalls connector, ApiClient apiClient,
      ListenerHandle listenerHolder, LocationRequest request) {
    super(apiClient);
    this.listener = listenerHolder;
    this.request = request;
  }

  @Override
  public final void execute(ApiDefinition.Connection connection) {
    // A new adapter is created on every execute, always around the same handle.
    ListenerHolderAdapter remoteListener = new ListenerHolderAdapter(listener);
    ((LocationServiceClient) connection).requestLocationUpdates(remoteListener, request, FusedLocationApiCalls.callbackFor(this));
  }

  public final LocationRequest request;
}
