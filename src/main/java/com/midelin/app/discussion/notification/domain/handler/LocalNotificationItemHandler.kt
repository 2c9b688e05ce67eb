/*
 * Turns a local notification payload into an OpenItemPayload that describes what to open, chosen
 * by the payload's action string. Each action needs certain payload fields. When the action is
 * unknown or a required field is null, the result is UnrecognizedItem rather than a partly filled
 * item.
 */
package com.midelin.app.discussion.notification.domain.handler

import com.midelin.app.discussion.notification.CommonNotificationPayload.NotificationPayload
import javax.inject.Inject

class LocalNotificationItemHandler @Inject constructor() {
    /**
     * The two feed-item actions build the same card and differ only in the highlight flag; home
     * needs no payload fields.
     */
    fun createOpenPayload(payload: NotificationPayload) = when (payload.action) {
        "web" -> createUrlItem(payload)
        "feed-item-open" -> createCardItem(payload, false)
        "feed-item-highlight" -> createCardItem(payload, true)
        "topic" -> createInterestItem(payload)
        "home" -> createHomeItem()
        "video" -> createVideoItem(payload)
        else -> OpenItemPayload.UnrecognizedItem
    }

    private fun createUrlItem(payload: NotificationPayload) = payload.url?.let {
        OpenItemPayload.ExternalUrlItem(it, payload.deeplinkData, payload.deeplinkType)
    } ?: OpenItemPayload.UnrecognizedItem

    /**
     * Both slug and url must be present; the null checks let the compiler smart-cast them to
     * non-null for the constructor. The slug becomes the article id.
     */
    private fun createCardItem(payload: NotificationPayload, highlight: Boolean) = when {
        payload.slug != null && payload.url != null -> OpenItemPayload.CardItem(
            articleId = payload.slug,
            articleUrl = payload.url,
            highlight = highlight
        )
        else -> OpenItemPayload.UnrecognizedItem
    }

    private fun createInterestItem(payload: NotificationPayload) = payload.interestId?.let {
        OpenItemPayload.InterestItem(it)
    } ?: OpenItemPayload.UnrecognizedItem

    private fun createHomeItem() = OpenItemPayload.HomeItem

    /**
     * Same rule as the card item, with the slug used as the media id.
     */
    private fun createVideoItem(payload: NotificationPayload) = when {
        payload.slug != null && payload.url != null -> OpenItemPayload.VideoItem(
            mediaId = payload.slug,
            mediaUrl = payload.url
        )
        else -> OpenItemPayload.UnrecognizedItem
    }
}
