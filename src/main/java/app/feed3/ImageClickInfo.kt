/*
 * Image click keeping share URL and post id; its analytics event carries the image URL, no title,
 * and the optional source.
 */
package app.feed3

import app.analytics6.FeedEvent
import app.analytics6.FeedItemType
import app.feed.card2.Image

data class ImageClickInfo(
        val position: Int,
        val image: Image,
        val shareUrl: String,
        val postId: String,
        val source: String? = null) : ClickInfo(position) {
    override fun toAnalyticsEvent() = FeedEvent(FeedItemType.IMAGE.value, image.url, null, source)
}
