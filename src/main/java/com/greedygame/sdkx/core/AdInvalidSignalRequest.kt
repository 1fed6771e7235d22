/*
 * Builds the request body for an ad-invalid signal by pairing the signal with AdInvalidSignal's
 * class, for the SignalRequest base to use.
 */
package com.greedygame.sdkx.core

import com.greedygame.core.network.model.responses.SignalResponse
import com.greedygame.core.signals.AdInvalidSignal
import com.greedygame.core.signals.SignalModel

class AdInvalidSignalRequest(private val signalModel: AdInvalidSignal, db: RequestCallback<SignalModel, SignalResponse>? = null) : SignalRequest(signalModel, db) {

  override fun getBody(): RequestBody<SignalModel> = RequestBody(signalModel, AdInvalidSignal::class.java)

}
