/*
 * Successful article load, holding the response body read as text.
 */
package com.midelin.app.webview.original

data class ArticleSuccessResponse(val body: String) : ArticleResponse()
