// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core.ad.interfaces

import com.greedygame.core.ad.models.UnitConfig
import com.greedygame.sdkx.core.AdContainer

interface ProviderCallback {
    fun onAdReady(unitConfig: UnitConfig, adContainer: AdContainer)
    fun onAdFailed(unitConfig: UnitConfig, error: String)
    fun onQueueEmpty(unitConfig: UnitConfig)
}
