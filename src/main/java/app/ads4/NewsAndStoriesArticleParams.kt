/*
 * Supplies ad inputs for the "app-article" type, passing post_id and vtags as custom parameters,
 * with the map rebuilt on each read.
 */
package app.ads4

data class NewsAndStoriesArticleParams(override val url: String,
                                       private val postId: String, private val vtags: String) :
    ArticleParams(url) {
    override val type: String
        get() = "app-article"

    override val queryParams: Map<String, String>
        get() = mapOf(
            Pair("post_id", postId),
            Pair("vtags", vtags)
        )
}
