/*
 * Base for feed click payloads, each keeping its item position and an analytics event.
 */
package app.feed3

import app.analytics6.FeedEvent

sealed class ClickInfo(val itemPosition: Int) {
    abstract fun toAnalyticsEvent(): FeedEvent?
}
