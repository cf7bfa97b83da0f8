/*
 * Transport seam for one event request; tests replace DefaultSendEventService with a fake.
 */
package com.solrivia.mobile.eventService.sendEventService

import com.solrivia.credentials.WebServiceResult
import com.solrivia.mobile.eventService.request.SendEventRequest

interface SendEventService {
    suspend fun sendEvent(request: SendEventRequest): WebServiceResult
}
