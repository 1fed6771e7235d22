// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core.app_open_ads.core;

import android.app.Activity;

import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.app_open_ads.general.AppOpenAdsEventsListener;
import com.greedygame.core.models.general.AdErrors;

/** Loads one app-open ad at a time; shown, it reports itself closed at once. */
public class AppOpenAdsManager {
    private AppOpenAdsEventsListener listener;
    private boolean loaded;
    private boolean showing;

    public void loadAd(String unitId) {
        GreedyGameAds.deliver(unitId, () -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdLoadFailed(AdErrors.NO_FILL);
            }
        });
    }

    public void show() {
        show(null);
    }

    /**
     * The activity is ignored and nothing is drawn, unlike the GreedyGame SDK, which shows the ad
     * over the given activity.
     */
    public void show(Activity activity) {
        if (!loaded) {
            if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        loaded = false;
        showing = true;
        if (listener != null) {
            listener.onAdOpened();
        }
        showing = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isShowingAd() {
        return showing;
    }

    public AppOpenAdsEventsListener getListener() {
        return listener;
    }

    public void setListener(AppOpenAdsEventsListener listener) {
        this.listener = listener;
    }
}
