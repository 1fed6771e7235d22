// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core.ad.web

import android.view.View
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.network.model.responses.Ad

/** The sizes an S2S banner comes in. */
class BannerSize private constructor(private val w: Int, private val h: Int) {
    fun width(): Float = w.toFloat()
    fun height(): Float = h.toFloat()

    companion object {
        private val INVALID = BannerSize(0, 0)
        private val SIZES = mapOf("banner" to BannerSize(320, 50), "mrec" to BannerSize(300, 250), "leaderboard" to BannerSize(728, 90))

        @JvmStatic fun fromType(type: String?): BannerSize = SIZES[type] ?: INVALID
        @JvmStatic fun invalid(): BannerSize = INVALID
    }
}

/** Makes the view an S2S web ad is shown in; markup that is not HTML is refused. */
object WebAdViewFactory {
    interface Listener {
        fun onLoaded()
        fun onErrors(errors: MutableList<String>)
    }

    @JvmStatic fun create(ad: Ad, listener: Listener): View? {
        val markup = ad.nativeMediatedAsset.adm.orEmpty()
        val context = GreedyGameAds.getAppContext()
        if (context == null || !markup.trimStart().startsWith("<")) {
            listener.onErrors(mutableListOf("Markup of ${ad.sessionId} is not HTML"))
            return null
        }
        listener.onLoaded()
        return View(context)
    }
}
