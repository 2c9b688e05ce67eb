/*
 * Describes a tapped video feed item and converts it into a video-typed analytics event, with the
 * video's typicalUrl as value and no name.
 */
package app.feed3

import app.analytics6.FeedEvent
import app.analytics6.FeedItemType
import com.midelin.app.feed.data.Video

data class VideoClickInfo(
    val video: Video,
    val position: Int,
    val source: String? = null
) : ClickInfo(position) {
    override fun toAnalyticsEvent(): FeedEvent = FeedEvent(
        type = FeedItemType.VIDEO.value,
        value = video.typicalUrl,
        name = null,
        source = source
    )
}
