/*
 * Receiving side of ILocationAvailabilityStatusCallback: it decodes incoming transactions and
 * forwards them to onLocationAvailabilityStatus, which a subclass supplies.
 */
package app.location.client;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

public abstract class LocationAvailabilityStatusStub extends ServiceStub implements ILocationAvailabilityStatusCallback {
    public LocationAvailabilityStatusStub() {
        super("com.google.android.gms.location.internal.ILocationAvailabilityStatusCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        // Only code 1 is handled, reading the Status first and then the LocationAvailability. Any
        // other code returns false.
        if (code == 1) {
            Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
            LocationAvailability locationAvailability = (LocationAvailability) ParcelUtils.readParcelable(parcel, LocationAvailability.CREATOR);
            ParcelUtils.finishRead(parcel);
            onLocationAvailabilityStatus(status, locationAvailability);
            return true;
        }
        return false;
    }
}
