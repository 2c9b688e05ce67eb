/*
 * Deeplink lookup outcome: the parsed response, or the url when offline or failed.
 */
package com.midelin.app.api.deeplink

sealed class DeeplinkApiResponse {
    data class Success(
        val deeplinkResponse: DeeplinkResponse
    ) : DeeplinkApiResponse()

    data class NoConnection(val url: String) : DeeplinkApiResponse()
    data class Fail(val url: String) : DeeplinkApiResponse()
}
