/*
 * A parcelable envelope: a kind tag plus either a callback binder or a PendingIntent.
 * writeToParcel writes type, binder, then intent, and CREATOR reads them back in that same order.
 * A parcel carries no field names, so the two must change together.
 */
package app.location.client;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where the service sends what a request asks for: a callback binder of one of the kinds below,
 * or a PendingIntent.
 */
public final class LocationReceiver implements Parcelable {
    /** An ILocationCallback: location results, availability, removal. */
    public static final int TYPE_LOCATION_CALLBACK = 1;
    /** An ILocationListener: locations, removal. */
    public static final int TYPE_LOCATION_LISTENER = 2;
    /**
     * A PendingIntent target: the binder is null and pendingIntent carries the target, as
     * requestLocationUpdatesWithIntent builds it.
     */
    public static final int TYPE_PENDING_INTENT = 3;
    /** An ILocationStatusCallback: a status and a location. */
    public static final int TYPE_LOCATION_STATUS = 4;
    /** An ILocationAvailabilityStatusCallback: a status and the availability. */
    public static final int TYPE_AVAILABILITY_STATUS = 5;

    /**
     * The tag tells the service which of binder or pendingIntent to use. The constructor does not
     * check that they agree.
     */
    public final int type;
    public final IBinder binder;
    public final PendingIntent pendingIntent;

    public LocationReceiver(int type, IBinder binder, PendingIntent pendingIntent) {
        this.type = type;
        this.binder = binder;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(type);
        parcel.writeStrongBinder(binder);
        // The intent goes through ParcelUtils, so CREATOR must read it back with
        // ParcelUtils.readParcelable to stay aligned.
        ParcelUtils.writeParcelable(parcel, pendingIntent);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances when a parcel is read.
     */
    public static final Creator<LocationReceiver> CREATOR = new Creator<LocationReceiver>() {
        @Override
        public LocationReceiver createFromParcel(Parcel parcel) {
            int type = parcel.readInt();
            IBinder binder = parcel.readStrongBinder();
            PendingIntent intent = (PendingIntent) ParcelUtils.readParcelable(parcel, PendingIntent.CREATOR);
            return new LocationReceiver(type, binder, intent);
        }

        @Override
        public LocationReceiver[] newArray(int size) {
            return new LocationReceiver[size];
        }
    };
}
