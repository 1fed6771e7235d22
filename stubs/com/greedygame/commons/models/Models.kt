// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.commons.models

import com.greedygame.network.Request

class CacheReqModel(val urls: List<String>, val directory: String, val priority: Request.Priority)

enum class CacheStatus { SUCCESS, FAILURE }

class CacheResModel(val status: CacheStatus, val error: String? = null, val paths: List<String> = emptyList())

/** The assets a template draws an ad from. */
class NativeAdAsset(val title: String?, val description: String?, val callToAction: String?, val imageUrls: List<String>)
