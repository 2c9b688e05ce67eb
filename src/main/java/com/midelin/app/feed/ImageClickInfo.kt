/*
 * Records a tap on a feed image with its share URL and post id; its feedEvent reports the IMAGE
 * type, the image URL, no title and the optional source.
 */
package com.midelin.app.feed

import com.midelin.app.feed.data.Image
import com.midelin.app.tracking.domain.FeedEvent
import com.midelin.app.tracking.domain.FeedType

data class ImageClickInfo(
        val position: Int,
        val image: Image,
        val shareUrl: String,
        val postId: String,
        val source: String? = null
) : FeedClickInfo(position) {
    override val feedEvent: FeedEvent
        get() = FeedEvent(FeedType.IMAGE.value, image.url, null, source)
}
