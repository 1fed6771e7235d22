// Stand-in for Google Mobile Ads (play-services-ads, not served here): see README.md, "Stand-ins".
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandIn;

/** A full-screen ad; shown, it reports itself dismissed at once. */
public class InterstitialAd {
    private FullScreenContentCallback callback;

    /**
     * The context and request are ignored here; only the unit id and AdRequest.failLoads decide
     * fill.
     */
    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        boolean fills = StandIn.fills(unitId);
        StandIn.post(() -> {
            if (fills) {
                loadCallback.onAdLoaded(new InterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(StandIn.noFill());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
