// Stand-in for the Facebook Audience Network SDK (not served here): see README.md, "Stand-ins".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Delivers a load's outcome on the main thread, as the SDK does: an ad for an id, or no fill. */
final class StandIn {
    private StandIn() {
    }

    static void load(Ad ad, String placementId, AdListener listener) {
        boolean fills = placementId != null && !placementId.isEmpty() && !AdSettings.failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (fills) {
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, new AdError("No fill"));
            }
        });
    }
}
