// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.mystique

import android.content.Context
import com.greedygame.StandIn
import com.greedygame.commons.AssetInterface
import com.greedygame.commons.CrashInterface
import com.greedygame.commons.TemplateListener
import com.greedygame.commons.models.NativeAdAsset

/** Prepares a version-1 template (an image per unit path); it succeeds or fails as the test set. */
class Mystique private constructor(private val listener: TemplateListener, private val paths: Map<String, String?>) {
    fun prepare() {
        if (StandIn.templatesPrepare && paths.values.all { !it.isNullOrEmpty() }) listener.onTemplatePreparationSuccess()
        else listener.onTemplatePreparationFailed("Template could not be prepared")
    }

    class Builder(private val context: Context) {
        private var listener: TemplateListener? = null
        private var paths: Map<String, String?> = emptyMap()

        fun assetInterface(assetInterface: AssetInterface) = this
        fun crashInterface(crashInterface: CrashInterface) = this
        fun unitPathMap(paths: Map<String, String?>): Builder { this.paths = paths; return this }
        fun nativeAdAsset(asset: NativeAdAsset) = this
        fun templateListener(listener: TemplateListener): Builder { this.listener = listener; return this }
        fun build(): Mystique? = listener?.let { Mystique(it, paths) }
    }
}
