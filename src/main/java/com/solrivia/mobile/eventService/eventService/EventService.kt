/*
 * Sends a named event with extra string parameters, returning session and token.
 */
package com.solrivia.mobile.eventService.eventService

import com.solrivia.mobile.eventService.response.SendEventResponse

interface EventService {
    suspend fun sendEvent(eventName: String, params: Map<String, String>): SendEventResponse
}
