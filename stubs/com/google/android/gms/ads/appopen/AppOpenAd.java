// Stand-in for Google Mobile Ads (play-services-ads, not served here): see README.md, "Stand-ins".
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandIn;

/** An app-open ad; shown, it reports itself dismissed at once, or failed if it has expired. */
public class AppOpenAd {
    /** How many app-open ads have been shown, for a test to read. */
    public static int shownCount;
    /** Set by a test: the ads loaded while it is true have expired before they are shown. */
    public static boolean expireLoads;
    private final boolean expired = expireLoads;
    private FullScreenContentCallback callback;

    /**
     * The context, request and orientation are ignored here; only the unit id and
     * AdRequest.failLoads decide whether an ad fills.
     */
    public static void load(Context context, String unitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        boolean fills = StandIn.fills(unitId);
        StandIn.post(() -> {
            if (fills) {
                loadCallback.onAdLoaded(new AppOpenAd());
            } else {
                loadCallback.onAdFailedToLoad(StandIn.noFill());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (expired) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has expired."));
            }
            return;
        }
        shownCount++;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
