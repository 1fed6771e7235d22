// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core.interstitial.general;

import android.app.Activity;

import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.models.general.AdErrors;

/** A full-screen ad; shown, it reports itself closed at once. */
public class GGInterstitialAd {
    private final String unitId;
    private GGInterstitialEventsListener listener;
    private boolean loaded;

    public GGInterstitialAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setListener(GGInterstitialEventsListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        GreedyGameAds.deliver(unitId, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, () -> listener.onAdLoadFailed(AdErrors.NO_FILL));
    }

    public void show() {
        if (!loaded) {
            listener.onAdShowFailed();
            return;
        }
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
