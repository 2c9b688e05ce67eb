/*
 * Defines the closed set of navigation targets a notification can be mapped to, where NoItem
 * stands for a payload that could not be mapped to any target.
 */
package app.feed

sealed class FeedItem {
    object NoItem : FeedItem()

    data class ThreadItem(
        val siteId: String,
        val threadId: String,
        val domain: String
    ) : FeedItem()

    data class InterestItem(
        val interestId: String
    ) : FeedItem()

    object HomeItem : FeedItem()

    data class VideoItem(
        val slug: String,
        val url: String
    ) : FeedItem()

    data class CardItem(
        val slug: String,
        val url: String,
        val isHighlight: Boolean
    ) : FeedItem()

    data class WebItem(
        val uri: String,
        val referredContentUri: String
    ) : FeedItem()

    /**
     * deeplinkData and deeplinkType may be null, and PayloadMapper copies them through unchanged.
     */
    data class ExternalUrlItem(
        val url: String,
        val deeplinkData: String?,
        val deeplinkType: String?
    ) : FeedItem()

    /**
     * Carries the same fields as ThreadItem plus postId, the numeric reply id read from the event
     * URI.
     */
    data class ReplyItem(
        val siteId: String,
        val threadId: String,
        val domain: String,
        val postId: String
    ) : FeedItem()
}
