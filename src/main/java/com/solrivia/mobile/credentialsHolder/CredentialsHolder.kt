/*
 * Process-wide, mutable slot for IP addresses; null until something assigns it.
 */
package com.solrivia.mobile.credentialsHolder

object CredentialsHolder {
    class CredentialsResponse(val ipv4: String?, val ipv6: String?)

    var credentialsResponse: CredentialsResponse? = null
}
