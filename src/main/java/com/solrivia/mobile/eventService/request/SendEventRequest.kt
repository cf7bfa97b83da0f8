/*
 * Holds every field of one event request and serialises it to a JSON string for
 * DefaultSendEventService to post.
 */
package com.solrivia.mobile.eventService.request

import org.json.JSONObject

data class SendEventRequest(
    val eventName: String,
    val sessionId: String?,
    val token: String?,
    val uniqueId: String?,
    val ifa: String?,
    val ipv4: String?,
    val ipv6: String?,
    val utcOffset: String,
    val bundle: String,
    val os: String,
    val osv: String,
    val displayManagerVer: String,
    val ifv: String?,
    val appVer: String,
    val additionalParams: Map<String, String>,
) {
    /**
     * additionalParams is written as a nested JSON object rather than flattened into the top
     * level, so a parameter named like a fixed field cannot overwrite it.
     */
    fun toJsonString(): String = JSONObject(
        mapOf(
            "eventName" to eventName,
            "sessionId" to sessionId,
            "token" to token,
            "uniqueId" to uniqueId,
            "ifa" to ifa,
            "ipv4" to ipv4,
            "ipv6" to ipv6,
            "utcOffset" to utcOffset,
            "bundle" to bundle,
            "os" to os,
            "osv" to osv,
            "displayManagerVer" to displayManagerVer,
            "ifv" to ifv,
            "appVer" to appVer,
            "additionalParams" to additionalParams,
        )
    ).toString()
}
