// Stand-in for Play services' AdvertisingIdClient, an ad service that needs Play services on a
// device: it gives one random advertising id per process.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.util.UUID

object AdvertisingIdClient {
    class Info(val id: String?)

    private val info = Info(UUID.randomUUID().toString())

    /**
     * Never throws here, unlike Play services' call.
     */
    fun getAdvertisingIdInfo(context: Context) = info
}
