package app.feed.article

/**
 * The fetched page body, read into memory as one string.
 */
internal data class ArticleSuccess(
    val html: String,
) : ArticleResult()
