/*
 * Callback interface that delivers a Status together with a LocationAvailability in one call;
 * LocationAvailabilityStatusStub decodes incoming transactions into it.
 */
package app.location.client;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

public interface ILocationAvailabilityStatusCallback extends IInterface {
    void onLocationAvailabilityStatus(Status status, LocationAvailability locationAvailability);
}
