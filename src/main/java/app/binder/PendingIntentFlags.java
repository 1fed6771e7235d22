/*
 * Computed once at class load, so callers can OR the value into PendingIntent flags without
 * checking the SDK version themselves.
 */
package app.binder;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {
    /**
     * PendingIntent.FLAG_IMMUTABLE on API 23 and above, otherwise 0.
     */
    public static final int immutableFlag =

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M?
                    PendingIntent.FLAG_IMMUTABLE
                    : 0;
}
