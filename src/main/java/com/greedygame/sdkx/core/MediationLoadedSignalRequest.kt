/*
 * Supplies the request body for a mediation-loaded signal: the MediationLoadedSignal paired with
 * its class, used with an optional callback through the SignalRequest base.
 */
package com.greedygame.sdkx.core

import com.greedygame.core.network.model.responses.SignalResponse
import com.greedygame.core.signals.MediationLoadedSignal
import com.greedygame.core.signals.SignalModel

class MediationLoadedSignalRequest(mediationLoadedSignal: MediationLoadedSignal, db: RequestCallback<SignalModel, SignalResponse>?) : SignalRequest(mediationLoadedSignal, db) {
  
  private val mediationLoadedSignal:MediationLoadedSignal = mediationLoadedSignal
  override fun getBody(): RequestBody<SignalModel> = RequestBody(mediationLoadedSignal, MediationLoadedSignal::class.java)
 
}
