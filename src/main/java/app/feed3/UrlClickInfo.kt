/*
 * Describes a tapped URL feed item and converts it into a URL-typed analytics event, with the
 * source URL as value and the title as name.
 */
package app.feed3

import app.analytics6.FeedEvent
import app.analytics6.FeedItemType

data class UrlClickInfo(
    val sourceUrl: String,
    val itemId: String,
    val position: Int,
    val title: String,
    val source: String? = null
) : ClickInfo(position) {
    override fun toAnalyticsEvent(): FeedEvent = FeedEvent(
        type = FeedItemType.URL.value,
        value = sourceUrl,
        name = title,
        source = source
    )
}
