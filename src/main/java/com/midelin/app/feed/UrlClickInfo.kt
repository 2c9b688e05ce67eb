/*
 * Records a tap on a URL card; its feedEvent reports the URL type with the source URL, title and
 * optional source, leaving itemId out.
 */
package com.midelin.app.feed

import com.midelin.app.tracking.domain.FeedEvent
import com.midelin.app.tracking.domain.FeedType

data class UrlClickInfo(
        val sourceUrl: String,
        val itemId: String,
        val position: Int,
        val title: String,
        val source: String? = null
) : FeedClickInfo(position) {
    override val feedEvent: FeedEvent
        get() = FeedEvent(FeedType.URL.value, sourceUrl, title, source)
}
