/*
 * The parceled form is empty: writeToParcel writes nothing, and describeContents reports no
 * special objects such as file descriptors.
 */
package app.location.client;

import android.os.Parcel;
import android.os.Parcelable;

/** The update-data request of the device-orientation call (code 75). Nothing builds one; it carries no fields. */
public final class LastLocationCallbackRequest implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
