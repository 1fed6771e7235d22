/*
 * Subclasses implement execute to send the check over the connection, and whatever receives the
 * answer calls setResult. Callers read it with getResult. The result field is volatile, so a
 * result set on a Binder thread is seen by a reader on another thread.
 */
package app.location.client;

import com.google.android.gms.location.LocationSettingsResult;

import api.ApiClient;
import api.ApiDefinition;

/** An old-style settings check: executed on a connected client, its result the settings result. */
public abstract class LocationSettingsCallBase {
    public final ApiClient apiClient;
    private volatile LocationSettingsResult result;

    public LocationSettingsCallBase(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public abstract void execute(ApiDefinition.Connection connection);

    public void setResult(LocationSettingsResult result) {
        this.result = result;
    }

    /** Null until the service has answered. */
    public LocationSettingsResult getResult() {
        return result;
    }
}
