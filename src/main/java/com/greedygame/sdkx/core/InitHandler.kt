/*
 * Requests bids for one ad unit, queues the ads that come back and prepares them one at a time,
 * passing prepared ads or an empty queue to the provider callback. sendInitRequest cancels any
 * pending request, submits a new one with this handler as its callback and may start a timeout
 * timer. onSuccess and onError clear the request and the timer; a successful response fills
 * adQueue and calls prepareNextAd. prepareNextAd skips invalid ads and hands the next one to the
 * lazily built AdProcessor, whose two result callbacks each call prepareNextAd again, so the queue
 * drains in order. SDK destruction cancels the request and timer and clears the queue.
 */
package com.greedygame.sdkx.core

import android.os.CountDownTimer
import com.greedygame.commons.utils.Logger
import com.greedygame.core.AppConfig
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.ad.interfaces.ProviderCallback
import com.greedygame.core.ad.models.UnitConfig
import com.greedygame.core.models.core.BidModel
import com.greedygame.core.network.model.requests.ApiRequest
import com.greedygame.core.network.model.requests.InitRequest
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.BidResponse
import com.greedygame.core.network.model.responses.Response
import com.greedygame.core.signals.AdInvalidSignal
import java.io.File
import java.util.ArrayDeque

internal class InitHandler(
    private val appConfig: AppConfig, private val unitConfig: UnitConfig,
    private val providerCallback: ProviderCallback,
    private val listener: AdListener
) : ApiCallback<BidModel, BidResponse>, GGSDKDestroyListener {
    init {
        // Registering at construction lets onGGSDKDestroyed stop this handler's work when the SDK
        // is torn down.
        GreedyGameAds.addInternalDestroyListener(this)
    }

    /**
     * Non-null only while a request is pending: sendInitRequest sets it, and onSuccess, onError,
     * the timer's onFinish and onGGSDKDestroyed clear it.
     */
    var currentRequest: InitRequest? = null
    private var bidResponse: BidResponse? = null
    private var timeoutTimer: CountDownTimer? = null

    val tag = "InitHandler ${unitConfig.unitId}"
    val adQueue: ArrayDeque<Ad> = ArrayDeque()
    /**
     * Lazy, so the processor is built only when prepareNextAd first finds a valid ad.
     */
    val adPreparer: AdProcessor by lazy {
        AdProcessor.Builder(appConfig.appContext)
            .withAppConfig(appConfig).withUnitConfig(unitConfig)
            .withListener(listener)
            .build()
    }

    private fun notifyInitFailed(msg: String) {
        Logger.d(tag, "init Failed $msg")
        providerCallback.onAdFailed(unitConfig, msg)
        // A failed init also reports an empty queue, so the provider is not left waiting for ads.
        providerCallback.onQueueEmpty(unitConfig)
    }

    private fun notifyAdReady(adContainer: AdContainer){
        providerCallback.onAdReady(unitConfig, adContainer)
    }

    fun getCampaignFilePath(campaignId: String): String {
        return File(SDKHelper.INSTANCE.storageBasePath, campaignId).absolutePath
    }

    override fun onSuccess(request: ApiRequest<BidModel, BidResponse>, response: Response<BidResponse>) {
        currentRequest = null
        cancelTimeoutTimer()
        // A 204 or a missing body counts as failure even though the call itself succeeded.
        if(response.code == 204 || response.body == null) {
            notifyInitFailed("Init Failed due to invalid response or no content")
        } else {
            Logger.d(tag, "init Success")
            bidResponse = response.body
            // A null ads list still calls prepareNextAd, which reports onQueueEmpty unless ads
            // from an earlier response remain queued, whereas an empty list fails init.
            if(response.body?.ads == null) {
                prepareNextAd()
            } else {
               with(response.body?.ads) {
                   if(this?.isNotEmpty() == true) {
                       // New ads are appended behind any still queued.
                       adQueue.addAll(this)
                       prepareNextAd()
                   } else {
                       notifyInitFailed("No valid ads where available to serve")
                   }
               }
            }
        }
    }

    override fun onError(request: ApiRequest<BidModel, BidResponse>, response: Response<String>, t: Throwable) {
        Logger.d(tag, "init Failed ", t)
        cancelTimeoutTimer()
        currentRequest = null
        notifyInitFailed("Init Failed due to invalid response or no content")
    }

    fun sendInitRequest(initRequestBuilder: InitRequest.Builder) {
        // Only one request is kept; an earlier one is cancelled before it is replaced.
        currentRequest?.let {
            Logger.d(tag, "Found active request.Cancelling $it")
            it.cancel()
        }

        val config = RequestConfig.Builder()
            .timeout(5000)
            .maxSize(32)
            .retries(3)

        currentRequest = initRequestBuilder
            .callback(RequestCallback(config, this))
            .build()

        // The timer is only created here and is started after the request is submitted.
        startTimeoutTimer()
        currentRequest?.submit()
        timeoutTimer?.start()
    }


    fun onAdPrepared(adContainer: AdContainer) {
        with(adContainer.ad.partner) {
            // An ad whose partner or fillType is null is dropped without notice, and the queue
            // moves on regardless.
            if (this?.fillType != null) {
                notifyAdReady(adContainer)
            } else {
                Logger.d(tag, "Fill type Invalid after ad prepared. ")
            }
        }
        prepareNextAd()
    }

    fun onAdPreparationFailed(error: String) {
        prepareNextAd()
        Logger.d(tag, "Ad Prep Failed $error")
    }

    private fun cancelTimeoutTimer() {
        timeoutTimer?.cancel()
        timeoutTimer = null
    }

    private fun startTimeoutTimer() {
        if(appConfig.adRequestTimeOutInSecs == 0) return

        cancelTimeoutTimer()

        // For example, a setting of 10 gives 10000 ms, ticking every 1000 ms.
        val timeout = appConfig.adRequestTimeOutInSecs * 1000L

        timeoutTimer = object : CountDownTimer(timeout, 1000) {
            override fun onFinish() {
                Logger.e(tag, "Ad Request timed out as per setting.Cancelling request for ${unitConfig.unitId}")
                currentRequest?.cancel()
                currentRequest = null
                val signal = AdInvalidSignal(adUnitId = unitConfig.unitId, sessionId = "null", errorCode = "Request Timed out wrt pub config")
                AdInvalidSignalRequest(signal).submit()
                // Going through onAdPreparationFailed makes the timeout call prepareNextAd, so any
                // queued ads still get prepared or onQueueEmpty fires.
                onAdPreparationFailed("Request Timed out wrt pub config")
            }

            override fun onTick(millisUntilFinished: Long) {
                Logger.d(tag, "network request timeout pending time $millisUntilFinished" )
            }
        }
    }

    fun prepareNextAd() {
        if(adQueue.isEmpty()) {
            providerCallback.onQueueEmpty(unitConfig)
            return
        }
        // Skip ads that are no longer valid
        var ad: Ad?
        do {
            ad = adQueue.poll()
        } while(ad != null && !ad.isValid())
        if(ad == null) {
            providerCallback.onQueueEmpty(unitConfig)
        } else {
            Logger.d(tag, "Preparing ad ${ad.sessionId}")
            adPreparer.prepare(
                AdContainer(ad),
                getCampaignFilePath(ad.campaignId!!),
                ::onAdPrepared,
                ::onAdPreparationFailed)
        }
    }

    override fun onGGSDKDestroyed() {
        cancelTimeoutTimer()
        currentRequest?.cancel()
        currentRequest = null
        adQueue.clear()
        // The stored response is dropped along with the queue.
        bidResponse = null
    }

}
