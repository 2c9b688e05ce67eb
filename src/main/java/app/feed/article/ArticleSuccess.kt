package app.feed.article

/**
 * The article page's HTML, as the server sent it.
 */
internal data class ArticleSuccess(val html: String) : ArticleResult()
