/*
 * Uses the fused-location client's start action and wraps the bound binder in the same
 * GoogleLocationManagerServiceProxy. Both clients therefore bind one service and speak one
 * interface. They differ only in class and in the ClientId their operations use.
 */
package app.location.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import api.ApiDefinition;
import common.BaseServiceClient;

/** The activity-recognition client of the same location service. */
public class ActivityRecognitionServiceClient extends BaseServiceClient implements ApiDefinition.Connection {
    public ActivityRecognitionServiceClient(Context context) {
        super(context);
    }

    @Override
    protected String getStartServiceAction() {
        return LocationServiceClient.START_ACTION;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return new GoogleLocationManagerServiceProxy(binder);
    }
}
