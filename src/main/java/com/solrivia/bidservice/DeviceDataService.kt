/*
 * Collects the advertising id and the OS release string into a DeviceData, fetching the id on the
 * IO dispatcher because that lookup blocks.
 */
package com.solrivia.bidservice

import android.content.Context
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceDataService @Inject constructor(private val context: Context) {
    class DeviceData(val adId: String?, val osVersion: String)

    suspend fun getDeviceData() = DeviceData(
        withContext(Dispatchers.IO) { AdvertisingIdClient.getAdvertisingIdInfo(context).id },
        Build.VERSION.RELEASE,
    )
}
