package com.greedygame.core.app_open_ads.general

import android.app.Activity
import com.greedygame.core.app_open_ads.core.AppOpenAdsFactory
import com.greedygame.core.app_open_ads.core.AppOpenAdsManager

/** Public object that integrates AppOpen Ads and allows loading and showing App Open Ads */
object GGAppOpenAds {

    /**
     * Created once, when this object is first accessed; every call here shares this one manager,
     * so the loaded ad, showing state and listener are all kept there.
     */
    private val manager: AppOpenAdsManager = AppOpenAdsFactory.create()

    /** Loads the App Open Ad for the given unitId */
    @JvmStatic
    fun loadAd(unitId: String) {
        manager.loadAd(unitId)
    }

    /** Shows the loaded App Open Ads */
    @JvmStatic
    fun show() = manager.show()

    /** Shows the loaded App Open Ads on the given activity */
    @JvmStatic
    fun show(activity: Activity) = manager.show(activity)

    /** Tells if the ad is loaded to be shown or not. */
    @JvmStatic
    val isAdLoaded: Boolean
        get() = manager.isAdLoaded()

    /** If true, showing the Ad is ongoing. */
    @JvmStatic
    val isShowingAd: Boolean
        get() = manager.isShowingAd()

    /** Listener for the events of the App Open Ad */
    @JvmStatic
    var listener: AppOpenAdsEventsListener?
        get() = manager.getListener()
        set(value) {
            // No copy is kept here; the getter reads back from the manager.
            manager.setListener(value)
        }
}
