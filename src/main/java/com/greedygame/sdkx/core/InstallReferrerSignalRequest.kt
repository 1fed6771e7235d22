/*
 * Sends an install-referrer signal. The body pairs the InstallReferrerSignal with its class, and
 * the URI is replaced with INSTALL_TRACKER_URL; unlike the other signal requests, a callback is
 * required.
 */
package com.greedygame.sdkx.core

import android.net.Uri
import com.greedygame.core.network.model.responses.SignalResponse
import com.greedygame.core.signals.InstallReferrerSignal
import com.greedygame.core.signals.SignalModel

class InstallReferrerSignalRequest(model: InstallReferrerSignal, callback: RequestCallback<SignalModel, SignalResponse>) : SignalRequest(model, callback) {

  private val referrerSignal:InstallReferrerSignal = model
  override fun getBody(): RequestBody<SignalModel> = RequestBody(referrerSignal, InstallReferrerSignal::class.java)
 
  override fun getUri(): Uri = Uri.parse(INSTALL_TRACKER_URL)


}
