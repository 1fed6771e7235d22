/*
 * Helpers that keep the location calls' parcel layout consistent. A nullable Parcelable is
 * preceded by an int flag, a callback travels as a strong binder, and finishRead checks that a
 * callback parcel was read to its end.
 */
package app.location.client;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** How the location calls write and read their parcels: a nullable value is flagged 0 or 1. */
public final class ParcelUtils {
    public static final ClassLoader classLoader = ParcelUtils.class.getClassLoader();

    private ParcelUtils() {
    }

    /**
     * Writes 0 for null, or 1 followed by the value's fields; readParcelable must read them back
     * in the same order.
     */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeCallback(Parcel parcel, IInterface callback) {
        parcel.writeStrongBinder(callback == null ? null : callback.asBinder());
    }

    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        // Reads the flag first; on 0 it returns null without calling the creator, so a null value
        // takes exactly one int.
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    /** The callback read everything the service wrote. */
    public static void finishRead(Parcel parcel) {
        // dataAvail counts the bytes left after the read position, so any field the reader skipped
        // makes this throw.
        if (parcel.dataAvail() > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + parcel.dataAvail());
        }
    }
}
