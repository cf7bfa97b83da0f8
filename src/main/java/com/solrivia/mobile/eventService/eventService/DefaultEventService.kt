/*
 * Sends an event built from the provider's values plus the caller's params, and returns a
 * SendEventResponse. A success that carries a token is cached as JSON, and the provider reads that
 * cache back as the session id and token for later requests. A failure returns the last cached
 * response instead. When nothing usable exists, the result has both fields null.
 */
package com.solrivia.mobile.eventService.eventService

import android.content.Context
import com.solrivia.credentials.Utilities
import com.solrivia.credentials.WebServiceFailure
import com.solrivia.credentials.WebServiceSuccess
import com.solrivia.mobile.eventService.EventServiceParamsProvider
import com.solrivia.mobile.eventService.request.SendEventRequest
import com.solrivia.mobile.eventService.response.SendEventResponse
import com.solrivia.mobile.eventService.sendEventService.SendEventService
import com.solrivia.mobile.legacy.LogUtil
import javax.inject.Inject

class DefaultEventService @Inject constructor(
    context: Context,
    private val sendEventService: SendEventService,
    private val paramsProvider: EventServiceParamsProvider,
) : EventService {
    /**
     * Keeping the application context avoids holding a shorter-lived context, such as an Activity,
     * for the life of this instance.
     */
    private val context: Context = context.applicationContext

    override suspend fun sendEvent(
        eventName: String,
        params: Map<String, String>,
    ): SendEventResponse {
        // The session id and token are null whenever no earlier successful response has been
        // cached.
        val sendEventRequest = SendEventRequest(
            eventName = eventName,
            sessionId = paramsProvider.sessionId,
            token = paramsProvider.token,
            uniqueId = paramsProvider.uniqueId,
            ifa = paramsProvider.getIfa(),
            ipv4 = paramsProvider.ipv4,
            ipv6 = paramsProvider.ipv6,
            utcOffset = paramsProvider.utcOffset,
            bundle = paramsProvider.bundle,
            os = paramsProvider.os,
            osv = paramsProvider.getOsv(),
            displayManagerVer = paramsProvider.displayManagerVer,
            ifv = paramsProvider.ifv,
            appVer = paramsProvider.appVersion,
            additionalParams = params,
        )

        // A success whose response is not a SendEventResponse throws ClassCastException at the
        // cast.
        return when (val result = sendEventService.sendEvent(sendEventRequest)) {
            is WebServiceFailure -> doOnError()
            is WebServiceSuccess -> doOnSuccess(result.response as SendEventResponse)
        }
    }

    private fun doOnSuccess(response: SendEventResponse): SendEventResponse {
        // A null token and an empty token both count as missing.
        val hasToken = response.token.isNullOrEmpty().not()

        return if (hasToken) {
            // Only responses with a token overwrite the cache.
            Utilities.saveStringLocalData(
                context,
                EVENT_SERVICE_PARAMS,
                SendEventResponse.toJsonString(response)
            )
            response
        } else {
            LogUtil.error("sendEvent error: empty token")
            // An empty-token response leaves the earlier cache untouched, but the caller still
            // receives nulls.
            SendEventResponse(null, null)
        }
    }

    private fun doOnError(): SendEventResponse {
        // The caller gets the previous session id and token rather than nulls.
        return Utilities.readStringLocalData(context, EVENT_SERVICE_PARAMS)
            ?.let {
                SendEventResponse.fromJsonString(it)
            } ?: run {
            LogUtil.error("sendEvent error: No params in cache")
            SendEventResponse(null, null)
        }
    }

    companion object {
        /**
         * This must match the key in EventServiceParamsProvider.
         */
        private const val EVENT_SERVICE_PARAMS = "eventServiceParams"
    }
}
