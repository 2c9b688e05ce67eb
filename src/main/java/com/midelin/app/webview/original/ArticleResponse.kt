/*
 * Sealed base for article load results, so a when over it can be exhaustive.
 */
package com.midelin.app.webview.original

sealed class ArticleResponse
