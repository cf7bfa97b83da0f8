/*
 * Sets the bidService, responseCache and logService fields of a NativeAd from three dagger
 * providers. The constructor or create keeps the providers. Each injectMembers call fetches one
 * value from each provider, in that order, and passes it to a static setter that writes the field
 * directly. The static setters can also be called with values already in hand.
 */
package com.solrivia.mobile.nativeads;

import com.solrivia.bidservice.BidService;
import com.solrivia.bidservice.ResponseCache;
import com.solrivia.credentials.LogService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NativeAd_MembersInjector implements MembersInjector<NativeAd> {
    private final Provider<BidService> bidServiceProvider;
    private final Provider<ResponseCache> responseCacheProvider;
    private final Provider<LogService> logServiceProvider;

    public NativeAd_MembersInjector(Provider<BidService> bidServiceProvider, Provider<ResponseCache> responseCacheProvider, Provider<LogService> logServiceProvider) {
        this.bidServiceProvider = bidServiceProvider;
        this.responseCacheProvider = responseCacheProvider;
        this.logServiceProvider = logServiceProvider;
    }

    public static MembersInjector<NativeAd> create(Provider<BidService> bidServiceProvider, Provider<ResponseCache> responseCacheProvider, Provider<LogService> logServiceProvider) {
        return new NativeAd_MembersInjector(bidServiceProvider, responseCacheProvider, logServiceProvider);
    }

    @Override
    public void injectMembers(NativeAd instance) {
        // Each injection calls get on every provider again rather than reusing values from an
        // earlier call.
        injectBidService(instance, bidServiceProvider.get());
        injectResponseCache(instance, responseCacheProvider.get());
        injectLogService(instance, logServiceProvider.get());
    }

    public static void injectBidService(NativeAd instance, BidService bidService) {
        // A plain field assignment, so the field must be reachable from this package, and a null
        // argument is stored as given.
        instance.bidService = bidService;
    }

    public static void injectResponseCache(NativeAd instance, ResponseCache responseCache) {
        instance.responseCache = responseCache;
    }

    public static void injectLogService(NativeAd instance, LogService logService) {
        instance.logService = logService;
    }
}
