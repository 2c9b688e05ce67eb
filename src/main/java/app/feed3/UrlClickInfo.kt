package app.feed3

import app.analytics6.FeedEvent
import app.analytics6.FeedItemType

data class UrlClickInfo(
    val sourceUrl: String,
    val itemId: String,
    override val position: Int,
    val title: String,
    val source: String? = null
) : ClickInfo(position) {
    /**
     * Reports the source URL as the item info; itemId is not sent with the event.
     */
    override fun toAnalyticsEvent(): FeedEvent = FeedEvent(
        itemType = FeedItemType.URL.value,
        itemInfo = sourceUrl,
        title = title,
        source = source
    )
}
