/*
 * Models the three outcomes of loading article info. Both failure cases carry the URL that was
 * requested.
 */
package com.midelin.app.api.articleinfo

sealed class ArticleInfoApiResponse {
    data class Success(val articleInfo: ArticleInfo) : ArticleInfoApiResponse()
    data class NoConnection(val url: String) : ArticleInfoApiResponse()
    data class Fail(val url: String) : ArticleInfoApiResponse()
}
