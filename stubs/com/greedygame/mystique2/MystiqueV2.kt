// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.mystique2

import android.content.Context
import com.greedygame.StandIn
import com.greedygame.commons.AssetInterface
import com.greedygame.commons.CrashInterface
import com.greedygame.commons.TemplateListener
import com.greedygame.commons.models.NativeAdAsset
import com.greedygame.mystique2.models.MediationType

/** Prepares a version-2 template list; it succeeds or fails as the test set. */
class MystiqueV2 private constructor(private val listener: TemplateListener) {
    fun prepare() {
        if (StandIn.templatesPrepare) listener.onTemplatePreparationSuccess()
        else listener.onTemplatePreparationFailed("Template could not be prepared")
    }

    class Builder(private val context: Context) {
        private var listener: TemplateListener? = null
        private var templates: String? = null

        fun assetInterface(assetInterface: AssetInterface) = this
        fun crashInterface(crashInterface: CrashInterface) = this
        fun nativeAdAsset(asset: NativeAdAsset) = this
        fun templateListener(listener: TemplateListener): Builder { this.listener = listener; return this }
        fun templatesList(templates: String?): Builder { this.templates = templates; return this }
        fun mediationType(type: MediationType) = this
        /** Null without a template list. */
        fun build(): MystiqueV2? = if (templates.isNullOrEmpty()) null else listener?.let { MystiqueV2(it) }
    }
}
