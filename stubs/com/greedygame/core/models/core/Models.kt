// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core.models.core

/** An ad's native assets: its markup (adm), images and click-through. */
class NativeMediatedAsset(
    var adm: String? = null,
    var title: String? = null,
    var description: String? = null,
    var callToAction: String? = null,
    var imageUrls: List<String> = emptyList(),
    var redirect: String? = null
) {
    /** An S2S ad needs a title and a click-through to be shown. */
    val isValid: Boolean
        get() = !title.isNullOrEmpty() && !redirect.isNullOrEmpty()
}

/** What an init (bid) request asks for. */
class BidModel(val appId: String, val unitId: String)
