/*
 * Failure result of an article load, recording whether the device was connected.
 */
package com.midelin.app.webview.original

data class ArticleFailureResponse(val isConnected: Boolean) : ArticleResponse()
