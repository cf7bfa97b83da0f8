/*
 * Injectable class with no members; NativeAd receives it through field injection.
 */
package com.solrivia.bidservice

import javax.inject.Inject

class BidService @Inject constructor()
