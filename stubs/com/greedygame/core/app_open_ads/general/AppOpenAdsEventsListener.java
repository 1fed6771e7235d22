// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core.app_open_ads.general;

import com.greedygame.core.models.general.AdErrors;

public interface AppOpenAdsEventsListener {
    void onAdLoaded();

    void onAdLoadFailed(AdErrors errors);

    void onAdShowFailed();

    void onAdOpened();

    void onAdClosed();
}
