/*
 * Remote call that checks location settings. execute validates the request, then calls
 * checkLocationSettings on the service with a LocationSettingsResultCallback built around this
 * call.
 */
package app.location.client;

import com.google.android.gms.location.LocationSettingsRequest;

import api.ApiClient;
import api.ApiDefinition;
import common.BaseServiceClient;
import com.google.android.gms.common.internal.Preconditions;

public final class LocationSettingsRemoteCall extends LocationSettingsCallBase {

    public final LocationSettingsRequest request;

    public LocationSettingsRemoteCall(SettingsApiImpl connector, ApiClient apiClient,
            LocationSettingsRequest locationSettingsRequest, String tag) {
        super(apiClient);
        this.request = locationSettingsRequest;
    }

    @Override
    public final void execute(ApiDefinition.Connection connection) {
        LocationSettingsRequest locationSettingsRequest = this.request;
        boolean hasRequest = locationSettingsRequest != null;

        BaseServiceClient locationService = (LocationServiceClient) connection;
        // The null check runs in execute, not in the constructor. A null request is therefore
        // accepted when the call is built and only fails, through checkArgument, once the call
        // runs.
        Preconditions.checkArgument(hasRequest, "locationSettingsRequest can't be null");
        ((ILocationManagerService) locationService.getService()).checkLocationSettings(
                locationSettingsRequest,
                new LocationSettingsResultCallback(this),
                null);
    }
}
