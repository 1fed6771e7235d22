// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core.network.model.requests

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.greedygame.StandIn
import com.greedygame.core.models.core.BidModel
import com.greedygame.core.network.model.responses.BidResponse
import com.greedygame.core.network.model.responses.Response
import com.greedygame.sdkx.core.RequestCallback

/** A request to GreedyGame's servers; the stand-in's network answers it on the main thread. */
abstract class ApiRequest<M, R>(val callback: RequestCallback<M, R>?) {
    var cancelled = false
        private set

    abstract fun getUri(): Uri

    open fun submit() {
        StandIn.sent.add(this)
    }

    fun cancel() {
        cancelled = true
    }

    protected fun answer(answer: (RequestCallback<M, R>) -> Unit) {
        val target = callback ?: return
        Handler(Looper.getMainLooper()).post { if (!cancelled) answer(target) }
    }
}

/** The init (bid) request of an ad unit: it is answered with what the test set. */
class InitRequest private constructor(val model: BidModel, callback: RequestCallback<BidModel, BidResponse>?) :
    ApiRequest<BidModel, BidResponse>(callback) {

    override fun getUri(): Uri = Uri.parse("https://api.greedygame.com/v1/init")

    override fun submit() {
        super.submit()
        val error = StandIn.initError
        val response = StandIn.initAnswer
        when {
            error != null -> answer { it.callback.onError(this, Response(0, error.message), error) }
            response != null -> answer { it.callback.onSuccess(this, response) }
        }
    }

    class Builder(private val model: BidModel) {
        private var callback: RequestCallback<BidModel, BidResponse>? = null

        fun callback(callback: RequestCallback<BidModel, BidResponse>): Builder {
            this.callback = callback
            return this
        }

        fun build(): InitRequest = InitRequest(model, callback)
    }
}
