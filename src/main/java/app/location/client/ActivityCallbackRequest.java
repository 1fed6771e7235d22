/*
 * The parceled form is empty: writeToParcel writes nothing, and describeContents reports no
 * special objects such as file descriptors.
 */
package app.location.client;

import android.os.Parcel;
import android.os.Parcelable;

/** The update-data request of the legacy location-updates call (code 59). Nothing builds one; it carries no fields. */
public final class ActivityCallbackRequest implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
