/*
 * Parcelable selector for a geofence removal: either a list of request ids or a PendingIntent, and
 * never both when it is built through the factories. The ids are written as a string list and then
 * the PendingIntent as a flagged value, and CREATOR reads them back in that same order.
 */
package app.location.client;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Which geofences to remove: those with these request ids, or those of this PendingIntent. */
public final class RequestTarget implements Parcelable {
    public final List<String> ids;
    public final PendingIntent pendingIntent;

    private RequestTarget(List<String> ids, PendingIntent pendingIntent) {
        this.ids = ids;
        this.pendingIntent = pendingIntent;
    }

    public static RequestTarget ofList(List<String> ids) {
        // Copies the list, so later changes to the caller's list don't alter the request; passing
        // a null list throws here.
        return new RequestTarget(new ArrayList<>(ids), null);
    }

    public static RequestTarget ofPendingIntent(PendingIntent pendingIntent) {
        return new RequestTarget(null, pendingIntent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null ids list is written as a null string list, and createStringArrayList reads that
        // back as null, so the PendingIntent form survives the round trip.
        parcel.writeStringList(ids);
        ParcelUtils.writeParcelable(parcel, pendingIntent);
    }

    public static final Creator<RequestTarget> CREATOR = new Creator<RequestTarget>() {
        @Override
        public RequestTarget createFromParcel(Parcel parcel) {
            List<String> ids = parcel.createStringArrayList();
            PendingIntent intent = (PendingIntent) ParcelUtils.readParcelable(parcel, PendingIntent.CREATOR);
            return new RequestTarget(ids, intent);
        }

        @Override
        public RequestTarget[] newArray(int size) {
            return new RequestTarget[size];
        }
    };
}
