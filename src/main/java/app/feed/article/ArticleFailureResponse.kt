/*
 * Failure outcome of an article load, recording whether the device was online.
 */
package app.feed.article

internal data class ArticleFailureResponse(
    val isConnected: Boolean,
) : ArticleResult()
