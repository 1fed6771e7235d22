// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core.signals

open class SignalModel(val type: String, val adUnitId: String, val sessionId: String)

class AdInvalidSignal(adUnitId: String, sessionId: String, val errorCode: String) : SignalModel("invalid", adUnitId, sessionId)

class AdAvailableSignal(adUnitId: String, sessionId: String) : SignalModel("available", adUnitId, sessionId)

class AdRewardSignal(adUnitId: String, sessionId: String, val reward: Int) : SignalModel("reward", adUnitId, sessionId)

class ImpressionSignal(adUnitId: String, sessionId: String) : SignalModel("impression", adUnitId, sessionId)

class InstallReferrerSignal(val referrer: String) : SignalModel("install_referrer", "", "")

class MediationLoadedSignal(adUnitId: String, sessionId: String, val partner: String) : SignalModel("mediation_loaded", adUnitId, sessionId)
