/*
 * Receives three services by field injection; the fields stay null until NativeAd_MembersInjector
 * sets them.
 */
package com.solrivia.mobile.nativeads;

import com.solrivia.bidservice.BidService;
import com.solrivia.bidservice.ResponseCache;
import com.solrivia.credentials.LogService;

import javax.inject.Inject;

public class NativeAd {
    @Inject BidService bidService;
    @Inject ResponseCache responseCache;
    @Inject LogService logService;
}
