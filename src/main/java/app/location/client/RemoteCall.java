/*
 * Base for a request sent to a connected service. A subclass's execute writes the request, and the
 * answer arrives later through setResult, possibly on another thread.
 */
package app.location.client;

import com.google.android.gms.common.api.Status;

import api.ApiClient;
import api.ApiDefinition;

/** An old-style operation: executed on a connected client, its result is a status. */
public abstract class RemoteCall {
    public final ApiClient apiClient;
    /**
     * Volatile, so a status set on the binder thread is visible to a thread that polls getStatus.
     */
    private volatile Status status;

    public RemoteCall(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public abstract void execute(ApiDefinition.Connection connection);

    public void setResult(Status status) {
        this.status = status;
    }

    /** Null until the service has answered. */
    public Status getStatus() {
        return status;
    }
}
