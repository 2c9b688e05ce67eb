/*
 * Maps inbox notification payloads to FeedItem targets by their action string. Each action selects
 * a builder that checks the nullable fields it needs and returns NoItem when any of them is
 * missing. Unknown actions also yield NoItem. Both feed-item actions build a CardItem and differ
 * only in the highlight flag.
 */
package app.feed

import app.notifications.NotificationPayload

class PayloadMapper
{
    private fun toCardItem(payload: NotificationPayload.InboxNotificationPayload, isHighlight: Boolean): FeedItem
    {
        val slug = payload.slug
        val url = payload.url
        // Both slug and url must be non-null; if either is missing the result is NoItem.
        return if (slug != null && url != null) {
            FeedItem.CardItem(slug, url, isHighlight)
        } else {
            FeedItem.NoItem
        }
    }

    private fun homeItem(): FeedItem
    {
        return FeedItem.HomeItem
    }

    private fun toInterestItem(payload: NotificationPayload.InboxNotificationPayload): FeedItem
    {
        val interestId = payload.interestId
        return if (interestId != null) {
            FeedItem.InterestItem(interestId)
        } else {
            FeedItem.NoItem
        }
    }

    fun map(payload: NotificationPayload.InboxNotificationPayload): FeedItem
    {
        // Action strings are matched exactly and case-sensitively, so "Home" falls to else and
        // yields NoItem.
        return when (payload.action) {
            "feed-item-open" -> toCardItem(payload, false)
            "web" -> toExternalUrlItem(payload)
            "home" -> homeItem()
            "topic" -> toInterestItem(payload)
            "video" -> toVideoItem(payload)
            "feed-item-highlight" -> toCardItem(payload, true)
            else -> FeedItem.NoItem
        }
    }

    private fun toExternalUrlItem(payload: NotificationPayload.InboxNotificationPayload): FeedItem
    {
        val url = payload.url
        // Only url is required; the deeplink fields pass through even when null.
        return if (url != null) {
            FeedItem.ExternalUrlItem(url, payload.deeplinkData, payload.deeplinkType)
        } else {
            FeedItem.NoItem
        }
    }

    private fun toVideoItem(payload: NotificationPayload.InboxNotificationPayload): FeedItem
    {
        val slug = payload.slug
        val url = payload.url
        // Uses the same null rule as toCardItem, but carries no highlight flag.
        return if (slug != null && url != null) {
            FeedItem.VideoItem(slug, url)
        } else {
            FeedItem.NoItem
        }
    }
}
