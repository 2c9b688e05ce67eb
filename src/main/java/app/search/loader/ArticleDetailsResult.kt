/*
 * Either a map of article details by id, or an Error without a payload.
 */
package app.search.loader

sealed class ArticleDetailsResult {
    data class Success(val details: Map<Int, ArticleDetails>) : ArticleDetailsResult()
    class Error : ArticleDetailsResult()
}
