// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame

import com.greedygame.core.network.model.responses.BidResponse
import com.greedygame.core.network.model.responses.Response

/** What the stand-in's network, renderers, asset cache and templates answer: a test sets it. */
object StandIn {
    /** The answer an init request gets; with neither it and initError, no answer comes. */
    @JvmField var initAnswer: Response<BidResponse>? = null
    @JvmField var initError: Throwable? = null
    /** The HTTP status signal requests are answered with. */
    @JvmField var signalStatus: Int = 200
    /** Every request sent, in order. */
    @JvmField val sent: MutableList<Any> = mutableListOf()
    @JvmField var assetsCache: Boolean = true
    @JvmField var templatesPrepare: Boolean = true
    @JvmField var partnerAdsLoad: Boolean = true

    @JvmStatic fun reset() {
        initAnswer = null
        initError = null
        signalStatus = 200
        sent.clear()
        assetsCache = true
        templatesPrepare = true
        partnerAdsLoad = true
    }
}
