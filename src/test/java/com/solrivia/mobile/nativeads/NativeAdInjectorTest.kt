/*
 * Checks that the generated NativeAd_MembersInjector sets each field from its own provider, with
 * no Android runtime needed.
 */
package com.solrivia.mobile.nativeads

import com.solrivia.bidservice.BidService
import com.solrivia.bidservice.ResponseCache
import com.solrivia.credentials.LogService
import org.junit.Assert.assertSame
import org.junit.Test

class NativeAdInjectorTest {
    @Test
    fun injectorSetsEachFieldFromItsProvider() {
        val bidService = BidService()
        val responseCache = ResponseCache()
        val logService = LogService()
        val ad = NativeAd()
        NativeAd_MembersInjector.create({ bidService }, { responseCache }, { logService })
            .injectMembers(ad)
        // assertSame checks identity, so each field must hold the exact instance its provider
        // returned.
        assertSame(bidService, ad.bidService)
        assertSame(responseCache, ad.responseCache)
        assertSame(logService, ad.logService)
    }
}
