/*
 * Outcome of a web call: an untyped response or the caught exception.
 */
package com.solrivia.credentials

sealed class WebServiceResult

class WebServiceSuccess(val response: Any) : WebServiceResult()

class WebServiceFailure(val error: Exception) : WebServiceResult()
