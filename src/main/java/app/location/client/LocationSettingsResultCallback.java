/*
 * Binder callback that the settings service calls with the outcome of a location settings check.
 * Transaction code 1 carries a flagged LocationSettingsResult, which is read and handed to the
 * waiting LocationSettingsRemoteCall.
 */
package app.location.client;

import android.os.Parcel;

import com.google.android.gms.location.LocationSettingsResult;

/** Receives the settings check's result for its call. */
public final class LocationSettingsResultCallback extends ServiceStub implements ILocationSettingsCallback {
    private final LocationSettingsRemoteCall call;

    public LocationSettingsResultCallback(LocationSettingsRemoteCall call) {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
        this.call = call;
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Any code other than 1 is reported as unhandled through the return value of
        // handleTransaction.
        if (code != 1) {
            return false;
        }
        // A 0 flag in the parcel yields a null result, which is passed to the call unchanged.
        call.setResult((LocationSettingsResult) ParcelUtils.readParcelable(data, LocationSettingsResult.CREATOR));
        return true;
    }
}
