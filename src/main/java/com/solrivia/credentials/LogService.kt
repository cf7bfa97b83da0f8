/*
 * Memberless injectable class, one of NativeAd's three injected fields.
 */
package com.solrivia.credentials

import javax.inject.Inject

class LogService @Inject constructor()
