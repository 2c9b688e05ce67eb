/*
 * Describes an article's ad inputs: its type, its URL and extra custom parameters.
 */
package app.ads4

sealed class ArticleParams(private val articleUrl: String) {
    abstract val type: String
    abstract val queryParams: Map<String, String>
    abstract val url: String
}
