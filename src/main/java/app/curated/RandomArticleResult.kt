/*
 * Random-article outcome; the path in Success holds the article url passed in by the fetcher.
 */
package app.curated

sealed class RandomArticleResult {
    data class Success(val title: String, val path: String) : RandomArticleResult()
    data class Error(val hasConnection: Boolean) : RandomArticleResult()
}
