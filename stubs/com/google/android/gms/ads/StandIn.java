// Stand-in for Google Mobile Ads (play-services-ads, not served here): see README.md, "Stand-ins".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Delivers a load's outcome on the main thread, as the SDK does: an ad for an id, or no fill. */
public final class StandIn {
    private StandIn() {
    }

    public static boolean fills(String unitId) {
        return unitId != null && !unitId.isEmpty() && !AdRequest.failLoads;
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
