/*
 * Prepares the ad template for one ad session and passes the outcome to every listener waiting on
 * that session. Builder.build keeps one bridge per session-id hash in a companion map, so a second
 * build for the same session adds its listener to the existing bridge instead of creating a new
 * one. The first prepare() moves the state to PROCESSING and starts the v1 or v2 renderer, chosen
 * by the template version. PreparationListener or fail() then notifies and drains the listener
 * list and sets SUCCESS or FAILURE. Later prepare() calls replay that outcome to listeners added
 * since and remove the bridge from the map, while the bridge also acts as the renderers' asset and
 * crash interface by delegating to the asset manager.
 */
package com.greedygame.sdkx.core

import android.content.Context
import android.net.Uri
import com.greedygame.commons.AssetDownloadListener
import com.greedygame.commons.AssetInterface
import com.greedygame.commons.CrashInterface
import com.greedygame.commons.IllegalBuildingException
import com.greedygame.commons.TemplateListener
import com.greedygame.commons.models.CacheReqModel
import com.greedygame.commons.models.CacheResModel
import com.greedygame.commons.models.NativeAdAsset
import com.greedygame.commons.utils.Logger
import com.greedygame.commons.utils.StringUtils
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.mediation.toMediationType
import com.greedygame.core.mediation.toNativeAdAsset
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.Partner
import com.greedygame.core.network.model.responses.TemplateMeta
import com.greedygame.mystique.Mystique
import com.greedygame.mystique2.MystiqueV2
import com.greedygame.mystique2.models.MediationType
import com.greedygame.network.Request
import java.io.File
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

class TemplateManagerBridge private constructor(builder: Builder) : AssetInterface, CrashInterface {

    private val context: Context = builder.getContext()!!
    private val assetManager: AssetManager2 = builder.getAssetManager()!!
    private val nativeMediatedAsset: NativeMediatedAsset = builder.getNativeMediatedAsset()!!
    private val ad: Ad = builder.getAd()!!
    /**
     * Converted once from the ad at construction, so both renderer paths receive the same asset
     * object.
     */
    private val nativeAdAsset: NativeAdAsset = toNativeAdAsset(ad)
    private val campaignBasePath = builder.getCampaignBasePath()!!
    private val partner = builder.getPartner()!!

    private val templateListeners: ConcurrentHashMap<Int, MutableList<TemplateListener>> = ConcurrentHashMap()
    /**
     * Volatile so that a state written inside a renderer callback is visible to a later prepare()
     * running on another thread.
     */
    @Volatile
    private var state: State = State.INITIALIZED
    /**
     * Set only by fail(); a prepare() in FAILURE state replays it to late listeners, falling back
     * to an empty string if it is unset.
     */
    private var errorMessage: String? = null

    init {
        // Every listener lives under this single key, and the entry is never removed (only
        // emptied), so addTemplateListener always finds a list. Listeners may be added from other
        // threads, or by a callback while the list is being notified.
        templateListeners[nativeMediatedAsset.hashCode()] = Collections.synchronizedList(mutableListOf(builder.getTemplateListener()!!))
    }

    /**
     * Given to both renderers. A renderer-reported failure is turned into success with the default
     * template, so listeners can see a failure only through fail().
     */
    inner class PreparationListener : TemplateListener {
        override fun onTemplatePreparationSuccess() {
            Logger.d(TAG, "Template prep successful ${ad.sessionId}")

            // Each listener is taken off the list as it is notified, so each one is called at most
            // once, one added by a callback is notified too, and ones added after the list is
            // empty are served by the next prepare() in SUCCESS state.
            val listeners = templateListeners[nativeMediatedAsset.hashCode()]
            while (listeners != null && listeners.isNotEmpty()) listeners.removeAt(0).onTemplatePreparationSuccess()
            // Set after the listeners run, so a prepare() called from inside a listener still
            // finds PROCESSING and returns without doing anything.
            state = State.SUCCESS
        }

        override fun onTemplatePreparationFailed(error: String) {
            Logger.d(TAG,"Template prep failed ${ad.sessionId} $error . Switching to default template")
            // Replaces the failed template meta with an empty TemplateMeta and reuses the success
            // path. Listeners therefore get success, and the state ends as SUCCESS.
            ad.templateMeta = TemplateMeta()
            onTemplatePreparationSuccess()
        }
    }

    fun prepare() {

        Logger.d(TAG, "Preparing Template ${ad.sessionId} with state $state")
        when(state) {
            State.INITIALIZED -> {
                //Check the Template version and decide to continue
                state = State.PROCESSING
                val templateMeta = ad.templateMeta
                when(templateMeta.version) {
                    "v1" -> {
                        Logger.d(TAG, "Preparing V1 template for ${ad.sessionId}")
                        // The file name is an MD5 of the template URL joined with the session id,
                        // for example URL "u" and session "s" hash the string "us". This gives one
                        // PNG per template and session under the campaign directory.
                        val localPath = campaignBasePath + File.separator + StringUtils.getMd5Hash("${templateMeta.url}${ad.sessionId}") + ".png"

                        templateMeta.localPath = localPath
                        val mystique = Mystique.Builder(context)
                            .assetInterface(this)
                            .crashInterface(this)
                            .unitPathMap(mapOf(localPath to templateMeta.url))
                            .nativeAdAsset(nativeAdAsset)
                            .templateListener(PreparationListener())
                            .build()
                        mystique!!.prepare()
                    }
                    "v2" -> {
                        Logger.d(TAG, "Preparing V2 template for ${ad.sessionId}")
                        // The partner comes from the ad, copied into the builder by setAd.
                        val mediationType: MediationType = toMediationType(partner)

                        val mystique2 = MystiqueV2.Builder(context)
                            .assetInterface(this)
                            .crashInterface(this)
                            .nativeAdAsset(nativeAdAsset)
                            .templateListener(PreparationListener())
                            .templatesList(ad.templateMeta.url)
                            .mediationType(mediationType)
                            .build()

                        // The v2 builder can return null, and that case is treated as a failed
                        // preparation.
                        if (mystique2 != null) {
                            mystique2.prepare()
                        } else {
                            Logger.d(TAG, "Template prep failed :null: ${ad.sessionId}")
                            fail("MystiqueV2 Builder returned null")
                        }
                    }
                    else -> {
                        Logger.d(TAG, "Template prep failed ${ad.sessionId}")
                        // Any version other than "v1" or "v2" fails at once without starting a
                        // renderer.
                        fail("Template version received is invalid")
                    }
                }
                // Returning here skips the removal below, so the bridge stays in the map while it
                // works and later builds for the session can still attach listeners.
                return
            }
            State.PROCESSING -> {
                return
            }
            State.SUCCESS -> {
                val listeners = templateListeners[nativeMediatedAsset.hashCode()]
                while (listeners != null && listeners.isNotEmpty()) listeners.removeAt(0).onTemplatePreparationSuccess()
            }
            State.FAILURE -> {
                val listeners = templateListeners[nativeMediatedAsset.hashCode()]
                while (listeners != null && listeners.isNotEmpty()) listeners.removeAt(0).onTemplatePreparationFailed(errorMessage ?: "")
            }
        }

        // Reached only from SUCCESS or FAILURE. After removal, a later build for the same session
        // creates a fresh bridge that starts in INITIALIZED and prepares again.
        instances.remove(ad.sessionId.hashCode())
    }

    /**
     * Tells the waiting listeners and clears them; a later prepare() finds FAILURE and hands the
     * same error to listeners added since.
     */
    private fun fail(error: String) {
        errorMessage = error
        val listeners = templateListeners[nativeMediatedAsset.hashCode()]
        while (listeners != null && listeners.isNotEmpty()) listeners.removeAt(0).onTemplatePreparationFailed(error)
        state = State.FAILURE
    }

    /**
     * If the state is already SUCCESS or FAILURE, the added listener is not notified until the
     * next prepare().
     */
    fun addTemplateListener(templateListener: TemplateListener) {
        templateListeners[nativeMediatedAsset.hashCode()]?.add(templateListener)
    }

    override fun deleteTemplate(urls: MutableList<String>) {
        assetManager.deleteAssets(urls)
    }

    override fun downloadAssets(urls: MutableList<String>, directive: String, assetDownloadListener: AssetDownloadListener) {
        // The URLs are copied into a read-only list and requested at HIGH priority as TEMPLATE
        // assets. The result reaches the renderer through the adapter.
        val cacheRequest = CacheReqModel(urls.toList(), directive, Request.Priority.HIGH)
        assetManager.downloadAssets(cacheRequest, AssetDownloadListenerAdapter(assetDownloadListener), AssetManager2.AssetType.TEMPLATE)
    }

    override fun getCachedPath(url: String): Uri? {
        return assetManager.getCachedPath(url)
    }

    /**
     * Reported under the "imageprocess" tag with the ad's session id; nothing is reported if the
     * SDK instance or its crash reporter is null.
     */
    override fun onCrash(throwable: Throwable) {
        GreedyGameAds.INSTANCE?.mCrashReporter?.reportCrash(
            throwable,
            false,
            "imageprocess",
            ad.sessionId
        )
    }

    override fun readFile(url: String): ByteArray? {
        return assetManager.readFile(url)
    }

    /**
     * Collects the bridge's inputs. Every non-null field is read with a not-null assertion in the
     * bridge constructor.
     */
    class Builder(private val context: Context?){

        private var nativeMediatedAsset: NativeMediatedAsset? = null
        private var assetManager: AssetManager2? = null
        private var templateListener : TemplateListener? = null
        private var ad: Ad? = null
        private var campaignBasePath: String? = null
        private var partner: Partner? = null

        fun getContext(): Context? {
            return context
        }

        fun setTemplateListener(templateListener: TemplateListener): Builder {
            this.templateListener = templateListener
            return this
        }

        fun setNativeMediatedAsset(nativeMediatedAsset: NativeMediatedAsset): Builder {
            this.nativeMediatedAsset = nativeMediatedAsset
            return this
        }

        /**
         * The partner is taken from the ad at this point, so setAd also satisfies the partner
         * requirement in build.
         */
        fun setAd(ad: Ad): Builder {
            this.ad = ad
            // Because the partner is copied from the ad here, callers never set it separately.
            this.partner = ad.partner
            return this
        }

        fun setAssetManager(assetManager: AssetManager2): Builder {
            this.assetManager = assetManager
            return this
        }

        fun setCampaignBasePath(campaignBasePath: String): Builder {
            this.campaignBasePath = campaignBasePath
            return this
        }

        fun getNativeMediatedAsset(): NativeMediatedAsset? {
            return nativeMediatedAsset
        }

        fun getAssetManager(): AssetManager2? {
            return assetManager
        }

        fun getTemplateListener(): TemplateListener? {
            return templateListener
        }

        fun getAd(): Ad? {
            return ad
        }

        fun getCampaignBasePath(): String? {
            return campaignBasePath
        }

        fun getPartner(): Partner? {
            return partner
        }

        fun build(): TemplateManagerBridge {
            // Context, asset, ad, listener and partner are checked here; a missing one throws
            // IllegalBuildingException before any instance lookup.
            if (context == null || nativeMediatedAsset == null || ad == null || templateListener == null || partner == null) {
                Logger.d(TAG, "Need all the objects to construct the object")
                throw IllegalBuildingException()
            }

            // When a bridge already exists for this session, every field of this builder except
            // the listener is ignored.
            val existingInstance = instances[ad?.sessionId.hashCode()]
            return if (existingInstance != null) {
                Logger.d(TAG, "TemplateManagerBridge already created for ${ad?.sessionId}")
                existingInstance.addTemplateListener(templateListener!!)
                existingInstance
            } else {
                Logger.d(TAG, "TemplateManagerBridge newly created for ${ad?.sessionId}")
                val instance = TemplateManagerBridge(this)
                instances[ad?.sessionId.hashCode()] = instance
                instance
            }
        }
    }

    companion object {
        private const val TAG = "TMBridg"

        /**
         * Holds each bridge from its creation in build until a prepare() in a terminal state or an
         * SDK destroy. Keys are session-id hash codes.
         */
        private val instances: LinkedHashMap<Int, TemplateManagerBridge> = LinkedHashMap()

        private val destroyListener = DestroyListener()

        /**
         * Registered once, when the companion object is first initialised.
         */
        init {
            GreedyGameAds.addInternalDestroyListener(destroyListener)
        }
    }

    class DestroyListener: GGSDKDestroyListener {
        override fun onGGSDKDestroyed() {
            // Drops every cached bridge, so builds after an SDK destroy always create fresh
            // instances.
            instances.clear()
        }
    }

    /**
     * Adapts the asset manager's cache callback to the renderer's download listener by passing the
     * CacheResModel through unchanged.
     */
    class AssetDownloadListenerAdapter(private val assetDownloadListener: AssetDownloadListener): AssetManager2.CacheResponseListener {
        override fun onCacheResult(cacheResModel: CacheResModel) {
            assetDownloadListener.onDownloadCompletion(cacheResModel)
        }
    }

    /**
     * The state only moves forward, from INITIALIZED to PROCESSING and then to SUCCESS or FAILURE,
     * and no code path resets it.
     */
    enum class State {
        INITIALIZED,
        PROCESSING,
        SUCCESS,
        FAILURE
    }
}
