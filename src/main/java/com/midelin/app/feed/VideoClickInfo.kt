/*
 * Holds a tapped feed video and its position, and builds a VIDEO feed event from the video's
 * typicalUrl, a null third field and the optional source.
 */
package com.midelin.app.feed

import com.midelin.app.feed.data.Video
import com.midelin.app.tracking.domain.FeedEvent
import com.midelin.app.tracking.domain.FeedType

data class VideoClickInfo(
        val video: Video,
        val position: Int,
        val source: String? = null
) : FeedClickInfo(position) {

    override val feedEvent: FeedEvent get() = FeedEvent(
            FeedType.VIDEO.value,
            video.typicalUrl,
            null,
            source
    )
}
