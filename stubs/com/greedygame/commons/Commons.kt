// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.commons

import android.net.Uri
import com.greedygame.commons.models.CacheResModel

class IllegalBuildingException : RuntimeException("Need all the objects to construct")

interface TemplateListener {
    fun onTemplatePreparationSuccess()
    fun onTemplatePreparationFailed(error: String)
}

interface AssetDownloadListener {
    fun onDownloadCompletion(cacheResModel: CacheResModel)
}

interface AssetInterface {
    fun deleteTemplate(urls: MutableList<String>)
    fun downloadAssets(urls: MutableList<String>, directive: String, assetDownloadListener: AssetDownloadListener)
    fun getCachedPath(url: String): Uri?
    fun readFile(url: String): ByteArray?
}

interface CrashInterface {
    fun onCrash(throwable: Throwable)
}
