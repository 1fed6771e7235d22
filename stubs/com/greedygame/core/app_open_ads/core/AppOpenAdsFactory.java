// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core.app_open_ads.core;

public class AppOpenAdsFactory {
    public static AppOpenAdsManager create() {
        return new AppOpenAdsManager();
    }
}
