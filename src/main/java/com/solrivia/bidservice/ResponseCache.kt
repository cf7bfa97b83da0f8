/*
 * Injectable class with no members, injected into NativeAd by field.
 */
package com.solrivia.bidservice

import javax.inject.Inject

class ResponseCache @Inject constructor()
