/*
 * Supplies the request body for a reward signal: the AdRewardSignal paired with its class, used
 * with an optional callback through SignalRequest.
 */
package com.greedygame.sdkx.core

import com.greedygame.core.network.model.responses.SignalResponse
import com.greedygame.core.signals.AdRewardSignal
import com.greedygame.core.signals.SignalModel

class AdRewardSignalRequest(model: AdRewardSignal, db: RequestCallback<SignalModel, SignalResponse>?) : SignalRequest(model, db) {

  private val rewardSignal:AdRewardSignal = model
  override fun getBody(): RequestBody<SignalModel> = RequestBody(rewardSignal, AdRewardSignal::class.java)
  
}
