/*
 * Ad click whose analytics event carries the ad URL, no title, and the optional source.
 */
package app.feed3

import app.analytics6.FeedEvent
import app.analytics6.FeedItemType

data class AdClickInfo(val adUrl: String, val position: Int, val source: String? = null) : ClickInfo(position) {
    override fun toAnalyticsEvent() = FeedEvent(FeedItemType.AD.value, adUrl, null, source)
}
