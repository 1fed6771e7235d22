// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core.network.model.responses

import com.greedygame.core.models.core.NativeMediatedAsset

/** The partner network an ad comes from; its name decides how the ad is prepared. */
class Partner(var name: String? = null, var fillType: String? = null, var placementId: String? = null, var bannerType: String? = null)

class TemplateMeta(var version: String? = null, var url: String? = null, var localPath: String? = null)

class Ad(
    var sessionId: String? = null,
    var campaignId: String? = null,
    var partner: Partner? = null,
    var nativeMediatedAsset: NativeMediatedAsset = NativeMediatedAsset(),
    var redirect: String? = null,
    var templateMeta: TemplateMeta = TemplateMeta()
) {
    fun isValid(): Boolean = !sessionId.isNullOrEmpty() && partner != null
}

class BidResponse(val ads: List<Ad>?)

class Response<T>(val code: Int, val body: T?)

class SignalResponse(val status: Int)
