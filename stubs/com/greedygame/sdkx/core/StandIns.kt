// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.sdkx.core

import android.content.Context
import android.net.Uri
import com.greedygame.StandIn
import com.greedygame.commons.models.CacheReqModel
import com.greedygame.commons.models.CacheResModel
import com.greedygame.commons.models.CacheStatus
import com.greedygame.commons.utils.StringUtils
import com.greedygame.core.AppConfig
import com.greedygame.core.ad.models.UnitConfig
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.requests.ApiRequest
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.Partner
import com.greedygame.core.network.model.responses.Response
import com.greedygame.core.network.model.responses.SignalResponse
import com.greedygame.core.signals.AdAvailableSignal
import com.greedygame.core.signals.SignalModel
import java.io.File

const val SIGNAL_URL = "https://api.greedygame.com/v1/signal"
const val INSTALL_TRACKER_URL = "https://api.greedygame.com/v1/install"

interface ApiCallback<M, R> {
    fun onSuccess(request: ApiRequest<M, R>, response: Response<R>)
    fun onError(request: ApiRequest<M, R>, response: Response<String>, t: Throwable)
}

interface GGSDKDestroyListener {
    fun onGGSDKDestroyed()
}

/** The app's listener for a unit's ads. */
interface AdListener

interface AdProcessorCallback {
    fun onAssetReady(nativeMediatedAsset: NativeMediatedAsset)
    fun onAssetError(errorCodes: String)
}

class SDKHelper {
    var storageBasePath: String = System.getProperty("java.io.tmpdir") + File.separator + "gg"

    companion object {
        @JvmField val INSTANCE = SDKHelper()
    }
}

class RequestConfig {
    class Builder {
        var timeoutMs = 0
        var maxSize = 0
        var retries = 0
        fun timeout(ms: Int): Builder { timeoutMs = ms; return this }
        fun maxSize(size: Int): Builder { maxSize = size; return this }
        fun retries(count: Int): Builder { retries = count; return this }
    }
}

class RequestCallback<M, R>(val config: RequestConfig.Builder?, val callback: ApiCallback<M, R>)

/** A request's JSON body: the model and the type it is written as. */
class RequestBody<T>(val model: T, val type: Class<out T>)

/** A signal POST; the stand-in's network answers it with the status the test set. */
abstract class SignalRequest(val model: SignalModel, callback: RequestCallback<SignalModel, SignalResponse>?) :
    ApiRequest<SignalModel, SignalResponse>(callback) {

    abstract fun getBody(): RequestBody<SignalModel>

    override fun getUri(): Uri = Uri.parse(SIGNAL_URL)

    override fun submit() {
        super.submit()
        val status = StandIn.signalStatus
        answer { it.callback.onSuccess(this, Response(status, SignalResponse(status))) }
    }
}

class AdAvailableSignalRequest(private val signal: AdAvailableSignal, callback: RequestCallback<SignalModel, SignalResponse>?) :
    SignalRequest(signal, callback) {
    override fun getBody(): RequestBody<SignalModel> = RequestBody(signal, AdAvailableSignal::class.java)
}

/** Downloads an ad's images into the cache; it succeeds or fails as the test set. */
class AssetManager2 {
    private val cached = mutableMapOf<String, String>()

    interface CacheResponseListener {
        fun onCacheResult(cacheResModel: CacheResModel)
    }

    enum class AssetType { AD, TEMPLATE }

    fun cache(request: CacheReqModel, listener: CacheResponseListener) = downloadAssets(request, listener, AssetType.AD)

    fun downloadAssets(request: CacheReqModel, listener: CacheResponseListener, type: AssetType) {
        if (!StandIn.assetsCache) {
            listener.onCacheResult(CacheResModel(CacheStatus.FAILURE, "Download failed"))
            return
        }
        val paths = request.urls.map { url -> File(request.directory, StringUtils.getMd5Hash(url)).path.also { cached[url] = it } }
        listener.onCacheResult(CacheResModel(CacheStatus.SUCCESS, null, paths))
    }

    fun deleteAssets(urls: List<String>) {
        urls.forEach { cached.remove(it) }
    }

    fun getCachedPath(url: String): Uri? = cached[url]?.let { Uri.fromFile(File(it)) }

    fun readFile(url: String): ByteArray? = cached[url]?.let { File(it) }?.takeIf { it.exists() }?.readBytes()
}

/** Where a partner's ad renders; the stand-in's partner SDKs load or fail as the test set. */
class AdRenderer private constructor(private val adContainer: AdContainer, private val callback: AdProcessorCallback) {
    fun load() {
        if (StandIn.partnerAdsLoad) callback.onAssetReady(adContainer.ad.nativeMediatedAsset)
        else callback.onAssetError("No fill from partner")
    }

    class Builder(private val context: Context) {
        private var adContainer: AdContainer? = null
        private var callback: AdProcessorCallback? = null

        fun setAdContainer(adContainer: AdContainer): Builder { this.adContainer = adContainer; return this }
        fun setAppConfig(appConfig: AppConfig) = this
        fun setCacheDirectory(directory: String) = this
        fun setAssetManager(assetManager: AssetManager2) = this
        fun setProcessorCallback(callback: AdProcessorCallback): Builder { this.callback = callback; return this }
        fun setListener(listener: AdListener) = this
        fun setUnitConfig(unitConfig: UnitConfig) = this
        fun build(): AdRenderer? = adContainer?.let { container -> callback?.let { AdRenderer(container, it) } }
    }
}

/** The renderers of the ads being shown, by session. */
class ViewManager {
    val renderers = mutableMapOf<String?, AdRenderer?>()

    fun register(ad: Ad, renderer: AdRenderer?) {
        renderers[ad.sessionId] = renderer
    }

    companion object {
        private val instance = ViewManager()
        @JvmStatic fun getInstance() = instance
    }
}

enum class PartnerType {
    ADMOB, ADMOB_BANNER, ADMOB_INTERSTITIAL, ADMOB_APP_OPEN, ADMOB_REWARDED_AD, ADMOB_REWARDED_INTERSTITIAL,
    FACEBOOK, FACEBOOK_BANNER, FACEBOOK_INTERSTITIAL, FACEBOOK_REWARDED, MOPUB,
    S2S, S2S_VIDEO, S2S_INTERSTITIAL, S2S_BANNER;

    companion object {
        /** By the partner's name, e.g. "s2s_video"; null for an unknown one. */
        @JvmStatic fun fromPartner(partner: Partner?): PartnerType? =
            values().firstOrNull { it.name.equals(partner?.name, ignoreCase = true) }
    }
}

/** Which partner SDKs the app holds. */
object SdkAvailability {
    private fun present(className: String) = try {
        Class.forName(className); true
    } catch (e: ClassNotFoundException) {
        false
    }

    fun isMopubAvailable() = present("com.mopub.common.MoPub")
    fun isAdmobAvailable() = present("com.google.android.gms.ads.AdLoader")
    fun isFacebookAvailable() = present("com.facebook.ads.NativeAd")
}
