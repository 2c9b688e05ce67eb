/*
 * Outcome of ArticleDetailsLoader: either an Error without data, or details mapped by article id.
 */
package com.midelin.app.wiki.api.loader

sealed class ArticleDetailsResult {
    class Error : ArticleDetailsResult()
    data class Success(val details: Map<Int, ArticleDetails>) : ArticleDetailsResult()
}
