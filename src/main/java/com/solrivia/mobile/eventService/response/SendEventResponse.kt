/*
 * Holds the sessionId and token of an event reply and converts it to and from JSON.
 */
package com.solrivia.mobile.eventService.response

import org.json.JSONObject

data class SendEventResponse(val sessionId: String?, val token: String?) {
    companion object {
        fun fromJsonString(json: String) = JSONObject(json).let {
            // A missing key, JSON null or non-string value reads as null.
            SendEventResponse(it.opt("sessionId") as? String, it.opt("token") as? String)
        }

        fun toJsonString(response: SendEventResponse): String =
            JSONObject().put("sessionId", response.sessionId).put("token", response.token).toString()
    }
}
