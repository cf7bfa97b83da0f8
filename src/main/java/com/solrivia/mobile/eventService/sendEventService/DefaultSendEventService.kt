/*
 * Posts a SendEventRequest as JSON to one fixed URL and turns the reply into a WebServiceResult,
 * running all network work on the IO dispatcher. Every failure, from connecting to a non-2xx
 * status to an unparsable body, ends as WebServiceFailure instead of a thrown exception.
 */
package com.solrivia.mobile.eventService.sendEventService

import com.solrivia.credentials.WebServiceFailure
import com.solrivia.credentials.WebServiceResult
import com.solrivia.credentials.WebServiceSuccess
import com.solrivia.mobile.eventService.request.SendEventRequest
import com.solrivia.mobile.eventService.response.SendEventResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultSendEventService(private val eventUrl: String) : SendEventService {
    override suspend fun sendEvent(request: SendEventRequest): WebServiceResult =
        withContext(Dispatchers.IO) {
            try {
                val connection = URL(eventUrl).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(request.toJsonString().toByteArray()) }
                // Status 400, for example, becomes IOException("HTTP 400"), which the catch below
                // turns into WebServiceFailure.
                if (connection.responseCode !in 200..299) {
                    throw IOException("HTTP ${connection.responseCode}")
                }
                val body = connection.inputStream.bufferedReader().use { it.readText() }
                // The parsed reply is stored as Any, so callers cast response back to
                // SendEventResponse.
                WebServiceSuccess(SendEventResponse.fromJsonString(body))
            } catch (e: Exception) {
                WebServiceFailure(e)
            }
        }
}
