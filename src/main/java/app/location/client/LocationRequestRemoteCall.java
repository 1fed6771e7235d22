/*
 * Task operation that registers for location updates. invoke passes the CallbackRegistration, the
 * LocationRequest and the task's completion source to
 * LocationServiceClient.requestLocationUpdates, which is given the source that resolves the task.
 */
package app.location.client;

import com.google.android.gms.location.LocationRequest;

import api.ApiDefinition;
import apiinternal.ClientOperation;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationRequestRemoteCall implements ClientOperation {
  public final CallbackRegistration listener;
  public final LocationRequest request;

  public LocationRequestRemoteCall(CallbackRegistration listener, LocationRequest request) {
    this.listener = listener;
    this.request = request;
  }

  /**
   * Both casts assume a LocationServiceClient and a TaskCompletionSource are passed in; other
   * types throw ClassCastException.
   */
  @Override
  public final void invoke(Object connection, Object resultHolder) {
    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) resultHolder;
    LocationServiceClient locationService = (LocationServiceClient) connection;
    ApiDefinition.ClientId clientId = FusedLocationApiImpl.CLIENT_KEY;
    locationService.requestLocationUpdates(this.listener, this.request, taskCompletionSource);
  }
}
