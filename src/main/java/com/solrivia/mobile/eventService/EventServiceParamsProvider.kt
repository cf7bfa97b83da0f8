/*
 * Gathers the values sent with each event. The session id and token come from a JSON response
 * cached in local storage under a shared key. Device and app data come from injected services, IP
 * addresses from the credentials holder, and the rest are fixed values. Each property is
 * recomputed on every read, so it reflects the latest cache DefaultEventService wrote.
 */
package com.solrivia.mobile.eventService

import android.content.Context
import com.solrivia.bidservice.AppDataService
import com.solrivia.bidservice.DeviceDataService
import com.solrivia.credentials.Utilities
import com.solrivia.mobile.UserIdProvider
import com.solrivia.mobile.credentialsHolder.CredentialsHolder
import com.solrivia.mobile.eventService.response.SendEventResponse
import java.util.TimeZone
import javax.inject.Inject

class EventServiceParamsProvider @Inject constructor(
    private val context: Context,
    private val deviceData: DeviceDataService,
    private val appData: AppDataService,
) {

    /**
     * Returns null when nothing is cached; token parses the same stored JSON separately.
     */
    val sessionId: String?
        get() = Utilities.readStringLocalData(context, EVENT_SERVICE_PARAMS)
            ?.let { SendEventResponse.fromJsonString(it) }
            ?.sessionId

    val token: String?
        get() = Utilities.readStringLocalData(context, EVENT_SERVICE_PARAMS)
            ?.let { SendEventResponse.fromJsonString(it) }
            ?.token

    val uniqueId: String?
        get() = UserIdProvider.getUserId(context)

    suspend fun getIfa(): String? = deviceData.getDeviceData().adId

    val ipv4: String?
        get() = CredentialsHolder.credentialsResponse?.ipv4

    val ipv6: String?
        get() = CredentialsHolder.credentialsResponse?.ipv6

    /**
     * The raw offset is in milliseconds and ignores daylight saving; for example, UTC+2 gives
     * "7200000".
     */
    val utcOffset: String
        get() = TimeZone.getDefault().rawOffset.toString()

    val bundle: String
        get() = appData.getAppData().bundle

    val os: String
        get() = "android"

    suspend fun getOsv(): String = deviceData.getDeviceData().osVersion

    val displayManagerVer: String
        get() = "0.2.3"

    val ifv: String?
        get() = null

    val appVersion: String
        get() = appData.getAppData().version

    companion object {
        /**
         * This must match the key that DefaultEventService writes.
         */
        private const val EVENT_SERVICE_PARAMS = "eventServiceParams"
    }
}
