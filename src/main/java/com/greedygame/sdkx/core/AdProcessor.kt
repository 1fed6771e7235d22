/*
 * Turns one ad container into a prepared ad or an error. prepare checks the ad's campaign and
 * session ids, then picks a preparation path from the partner type. Admob, Facebook and Mopub
 * types must be enabled in AppConfig and have their SDK present, and then go to an AdRenderer. S2S
 * and VAST ads cache their images and then prepare a template. S2S banner and interstitial ads
 * load through WebAdViewFactory. Each outcome reaches onAdProcessed, which submits an
 * AdAvailableSignal and calls the success callback, or onAdError, which submits an AdInvalidSignal
 * and calls the failure callback; prepare must run first because it sets the callbacks and
 * container the other methods read.
 */
package com.greedygame.sdkx.core

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.greedygame.commons.IllegalBuildingException
import com.greedygame.commons.TemplateListener
import com.greedygame.commons.models.CacheReqModel
import com.greedygame.commons.models.CacheResModel
import com.greedygame.commons.models.CacheStatus
import com.greedygame.commons.utils.Logger
import com.greedygame.core.AppConfig
import com.greedygame.core.PrivacyConfig
import com.greedygame.core.ad.models.UnitConfig
import com.greedygame.core.ad.web.BannerSize
import com.greedygame.core.ad.web.WebAdViewFactory
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.signals.AdAvailableSignal
import com.greedygame.core.signals.AdInvalidSignal
import com.greedygame.network.Request
import vast.VastParser
import vastmodel.VastModel

internal class AdProcessor private constructor(private val context: Context,
                                               private val appConfig: AppConfig,
                                               private val privacyConfig: PrivacyConfig,
                                               private val assetManager: AssetManager2,
                                               private val listener: AdListener,
                                               private val unitConfig: UnitConfig) : TemplateListener, AdProcessorCallback {


  /**
   * Shared ViewManager instance; launchRenderer registers each built renderer here under its ad.
   */
  private val viewManager: ViewManager = ViewManager.getInstance()
  /**
   * Both lateinit fields are set only by prepare, so calling any other method first throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var campaignBasePath: String
  private lateinit var adContainer: AdContainer
  /**
   * The getter reads adContainer on every access, so it always reflects the container passed to
   * the latest prepare.
   */
  private val ad: Ad
    get() = adContainer.getAd()

  /**
   * Assigned in prepare; onAdProcessed and onAdError invoke them to end the flow.
   */
  private lateinit var successCallback: (AdContainer) -> Unit
  private lateinit var failureCallback: (String) -> Unit

  /**
   * A null or empty adm fails at once; otherwise adm is parsed as VAST, success goes on to cache
   * the native asset's images, and a parse failure reports its numeric code in the error text.
   */
  private fun loadVastAd() {
    val adm = ad.nativeMediatedAsset.adm

    if (adm.isNullOrEmpty()) {
      onAdError("Invalid Response")
    } else {
      VastParser(context)
        .setListener(object : VastParser.Listener {
          override
          fun onVASTParserFinished(vast: VastModel) {
            cacheAssets(ad.nativeMediatedAsset)
          }

          override fun onVASTParserError(code: Int) {
            onAdError("CampaignErrorCodes.INVALID_VAST_XML $code")
          }
        }).execute(adm)
    }
  }

  /*Delegates*/
  fun prepare(adContainer: AdContainer, campaignBasePath: String, success: (data: AdContainer) -> Unit, failure: (error: String) -> Unit) {
    // The callbacks are assigned before the id checks below, because those checks can already call
    // onAdError, which invokes failureCallback.
    successCallback = success
    failureCallback = failure


    this.adContainer = adContainer
    this.campaignBasePath = campaignBasePath

    // TextUtils.isEmpty is true for both null and "", so a missing campaign id fails here before
    // any partner routing.
    if (TextUtils.isEmpty(ad.campaignId)) {
      onAdError("Campaign Id is not valid")
      return
    }
    else if (ad.sessionId.isNullOrEmpty()) {
      onAdError("Session Id Not Available")
      return
    }
    Logger.d(TAG, "Preparing ad ${ad.sessionId}")
    // Partner types not listed here, including an unrecognised partner, fail with "Invalid
    // Response".
    when (PartnerType.fromPartner(ad.partner)) {

      PartnerType.ADMOB, PartnerType.ADMOB_BANNER, PartnerType.ADMOB_INTERSTITIAL,
          PartnerType.ADMOB_APP_OPEN, PartnerType.ADMOB_REWARDED_AD, PartnerType.ADMOB_REWARDED_INTERSTITIAL -> prepareAdmob()

      PartnerType.FACEBOOK, PartnerType.FACEBOOK_BANNER, PartnerType.FACEBOOK_INTERSTITIAL,
          PartnerType.FACEBOOK_REWARDED -> prepareFacebook()

      PartnerType.MOPUB -> prepareMopub()

      PartnerType.S2S -> configureS2s()
      PartnerType.S2S_VIDEO -> loadVastAd()
      PartnerType.S2S_INTERSTITIAL -> loadWebInterstitial()
      PartnerType.S2S_BANNER -> loadWebBanner()

      else -> onAdError("Invalid Response")
    }
  }

  override fun onTemplatePreparationSuccess() = onAdProcessed(ad)

  override fun onTemplatePreparationFailed(error: String) = onAdError(error)

  /**
   * Only the plain ADMOB, FACEBOOK and S2S types go on to caching and template preparation; any
   * other type, for example ADMOB_BANNER, is reported as processed straight away.
   */
  override fun onAssetReady(nativeMediatedAsset: NativeMediatedAsset) {
    when (PartnerType.fromPartner(ad.partner)) {

      PartnerType.ADMOB, PartnerType.FACEBOOK, PartnerType.S2S -> cacheAssets(nativeMediatedAsset)

      else -> onAdProcessed(ad)
    }
  }

  override fun onAssetError(errorCodes: String) = onAdError(errorCodes)

  /*Internal APIs*/

  private fun loadWebBanner() {
    val errorMsg: String = when {
      ad.nativeMediatedAsset.adm != null && !ad.nativeMediatedAsset.adm.isNullOrEmpty() -> {
        val bannerType = BannerSize.fromType(ad.partner?.bannerType)
        
        // BannerSize.invalid() marks an unknown bannerType; a valid size becomes the view's layout
        // params, with width and height converted by toInt.
        if (bannerType != BannerSize.invalid()) {
          val rawAd = WebAdViewFactory.create(ad, object : WebAdViewFactory.Listener {
            override fun onLoaded() = onAdProcessed(ad)

            // An empty error list calls neither callback; a non-empty one is joined with one error
            // per line.
            override fun onErrors(errors: MutableList<String>) {
              if (errors.isNotEmpty()) {
                onAdError(errors.joinToString("\n"))
              }
            }
          })
          // create may return null, and the safe call then skips the sizing step.
          rawAd?.layoutParams = ViewGroup.LayoutParams(bannerType.width().toInt(),
              bannerType.height().toInt())
          return
        } else
          "s2s banner type is invalid. Received type - ${ad.partner?.bannerType}"
      }
      else -> "Invalid Response"
    }
    onAdError(errorMsg)
  }

  /**
   * Unlike the banner path, no size is applied, so only a non-empty adm is checked before the view
   * is created.
   */
  private fun loadWebInterstitial() {
    if (ad.nativeMediatedAsset.adm.isNullOrEmpty()) {
      onAdError("Invalid Response")
      return
    }

    WebAdViewFactory.create(ad, object : WebAdViewFactory.Listener {
      override fun onLoaded() = onAdProcessed(ad)

      override fun onErrors(errors: MutableList<String>) {
        if (errors.isNotEmpty()) {
          onAdError(errors.joinToString("\n"))
        }
      }
    })
  }

  private fun configureS2s() {
    Logger.d(TAG, "Configuring S2S Campaign")
    val nativeMediatedAsset = ad.nativeMediatedAsset
    // The ad's redirect is copied onto the asset before validation and caching, so the template
    // built later sees it.
    nativeMediatedAsset.redirect = ad.redirect

    if (!nativeMediatedAsset.isValid) {
      onAdError("Native Mediated Asset is null")
    } else {
      cacheAssets(nativeMediatedAsset)
    }
  }

  /**
   * The monetization flag is checked before the SDK, so a disabled partner reports that reason
   * even when its SDK is missing.
   */
  private fun prepareMopub() = when {
    appConfig.enableMopub -> when {
      SdkAvailability.isMopubAvailable() -> launchRenderer()
      else -> onAdError("Mopub sdk not found")
    }
    else -> onAdError("Partner not enabled for monetization")
  }


  /**
   * A false check needs no handling here because checkAdmobSdk has already called onAdError.
   */
  private fun prepareAdmob() {
    when {
      checkAdmobSdk() -> launchRenderer()
    }
  }

  private fun prepareFacebook() {
    when {
      checkFacebookSdk() -> launchRenderer()
    }
  }

  /**
   * Returns true only when Admob is enabled and its SDK is present; on false it has already
   * reported the error, so callers must not report it again.
   */
  private fun checkAdmobSdk(): Boolean = when {
    appConfig.enableAdmob -> when {
      SdkAvailability.isAdmobAvailable() -> true
      else -> {

        onAdError("Admob sdk not found")
        false
      }
    }
    else -> {
      onAdError("Partner not enabled for monetization")
      false
    }
  }

  /**
   * Same contract as checkAdmobSdk, using the enableFan flag and the Facebook SDK check.
   */
  private fun checkFacebookSdk(): Boolean = when {
    appConfig.enableFan -> when {
      SdkAvailability.isFacebookAvailable() -> true
      else -> {

        onAdError("Facebook sdk not found")
        false
      }
    }
    else -> {

      onAdError("Partner not enabled for monetization")
      false
    }
  }

  /**
   * A null or empty placement id stops here. Otherwise an AdRenderer is built with this processor
   * as its callback, so its results come back through onAssetReady and onAssetError.
   */
  private fun launchRenderer() {
    val placementId = ad.partner?.placementId

    if (placementId.isNullOrEmpty()) {
      onAdError("Placment id is either empty or null")
      return
    }


    val container = AdRenderer.Builder(context)
        .setAdContainer(adContainer)
        .setAppConfig(appConfig)
        .setCacheDirectory(AppConfig.getCacheDirectory())
        .setAssetManager(this.assetManager)
        .setProcessorCallback(this)
        .setListener(listener)
        .setUnitConfig(unitConfig)

    val renderer = container.build()

    // The renderer is registered before load starts; if build returned null, null is registered
    // and load is skipped.
    viewManager.register(ad, renderer)

    renderer?.load()
  }

  /**
   * Image URLs are cached at IMMEDIATE priority into the shared cache directory. Template
   * processing follows whether caching succeeded or failed; a failure is only logged.
   */
  private fun cacheAssets(nativeMediatedAsset: NativeMediatedAsset) {
    Logger.d(TAG, "Downloading native assets for ${ad.sessionId}")
    val images = nativeMediatedAsset.imageUrls
    val reqModel = CacheReqModel(images, AppConfig.getCacheDirectory(), Request.Priority.IMMEDIATE)

    assetManager.cache(reqModel, object : AssetManager2.CacheResponseListener {
      override fun onCacheResult(cacheResModel: CacheResModel) {
        if (cacheResModel.status == CacheStatus.SUCCESS) {
          Logger.d(TAG, "Asset cache success ${ad.sessionId}")
        } else
          Logger.d(TAG, "Asset cache failed: ${cacheResModel.error} ${ad.sessionId}")

        processNativeAsset(nativeMediatedAsset)
      }
    })
  }

  private fun processNativeAsset(nativeMediatedAsset: NativeMediatedAsset) {
    Logger.d(TAG, "Processing Native Ads hashcode: ${nativeMediatedAsset.hashCode()} ${ad.sessionId}")
    // This processor is the TemplateListener, so template success and failure end in onAdProcessed
    // or onAdError.
    TemplateManagerBridge.Builder(context)
        .setAssetManager(assetManager)
        .setAd(ad)
        .setNativeMediatedAsset(nativeMediatedAsset)
        .setTemplateListener(this)
        .setCampaignBasePath(campaignBasePath)
        .build()
        .prepare()
  }

  private fun onAdProcessed(ad: Ad) {
    Logger.d(TAG, "Ad processed: ${ad.sessionId}")
    // Missing ids are replaced with "null_campaign_id" and "null_session_id" so the signal can
    // still be built.
    val impression = AdAvailableSignal(
        adUnitId = ad.campaignId ?: "null_campaign_id",
        sessionId = ad.sessionId ?: "null_session_id")
    AdAvailableSignalRequest(impression, null).submit()
    successCallback.invoke(adContainer)

  }

  private fun onAdError(message: String) {
    // The empty-message fallback applies only to the signal; failureCallback still receives the
    // original message, even if it is empty.
    val signalMessage = if (message.isNotEmpty()) message else "Campaign Unavailable"

    Logger.d(TAG, "[ERROR] ${ad.sessionId} Ad processing error: $message")

    // Missing ids here fall back to the plain string "null", unlike the fallbacks used in
    // onAdProcessed.
    val signalModel = AdInvalidSignal(
        adUnitId = ad.campaignId ?: "null",
        sessionId = ad.sessionId ?: "null",
        errorCode = signalMessage)
    AdInvalidSignalRequest(signalModel, null).submit()
    failureCallback.invoke(message)
  }
  companion object {
    private const val TAG = "AdProcessor"

  }

  /**
   * The setters are private, so the with* methods are the only way to fill these fields.
   */
  class Builder(val context: Context) {

    var appConfig: AppConfig? = null
      private set
    var privacyConfig: PrivacyConfig? = null
      private set
    var assetManager: AssetManager2? = null
      private set
    var unitConfig: UnitConfig? = null
      private set
    var listener: AdListener? = null
      private set

    /**
     * privacyConfig and assetManager are taken from the AppConfig, so all three are set by this
     * one call.
     */
    fun withAppConfig(appConfig: AppConfig): Builder {
      this.appConfig = appConfig
      this.privacyConfig = appConfig.privacyConfig
      this.assetManager = appConfig.mAssetManager
      return this
    }

    fun withUnitConfig(unitConfig: UnitConfig): Builder {
      this.unitConfig = unitConfig
      return this
    }


    fun withListener(listener: AdListener): Builder {
      this.listener = listener
      return this
    }

    /**
     * All five fields must be non-null; otherwise build throws IllegalBuildingException. The !!
     * assertions below follow that null check.
     */
    fun build(): AdProcessor {
      return when {
        unitConfig == null || appConfig == null || privacyConfig == null || assetManager == null
            || listener == null -> {
          Logger.d(TAG, "[ERROR] Need all the objects to construct")

          throw IllegalBuildingException()
        }
        else -> {
          Logger.d(TAG, "Created for unit Id ${unitConfig?.getUnitId() ?: "null"}")
          AdProcessor(context, appConfig!!, privacyConfig!!, assetManager!!, listener!!, unitConfig!!)
        }
      }
    }
  }

}
