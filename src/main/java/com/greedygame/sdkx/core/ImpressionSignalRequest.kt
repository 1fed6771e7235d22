/*
 * Supplies the request body for an impression signal: the ImpressionSignal paired with its class,
 * used with an optional callback through SignalRequest.
 */
package com.greedygame.sdkx.core

import com.greedygame.core.network.model.responses.SignalResponse
import com.greedygame.core.signals.ImpressionSignal
import com.greedygame.core.signals.SignalModel

class ImpressionSignalRequest(model: ImpressionSignal, db: RequestCallback<SignalModel, SignalResponse>?) : SignalRequest(model, db) {

  private val impressionSignal = model

  override fun getBody(): RequestBody<SignalModel> = RequestBody(impressionSignal, ImpressionSignal::class.java)
}
