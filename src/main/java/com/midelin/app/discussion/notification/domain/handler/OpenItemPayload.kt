/*
 * Models the destinations an open action can target as a closed set of variants, each holding only
 * the identifiers it needs; being sealed, a `when` over it can cover every case without an else
 * branch.
 */
package com.midelin.app.discussion.notification.domain.handler

sealed class OpenItemPayload {

    data class ThreadItem(
        val siteId: String,
        val threadId: String,
        val domain: String,
    ) : OpenItemPayload()

    /**
     * Same fields as ThreadItem plus postId, naming one post within that thread.
     */
    data class ReplyItem(
        val siteId: String,
        val threadId: String,
        val domain: String,
        val postId: String,
    ) : OpenItemPayload()

    data class WebItem(
        val uri: String,
        val referredContentUri: String,
    ) : OpenItemPayload()

    object HomeItem : OpenItemPayload()

    data class InterestItem(
        val interestId: String,
    ) : OpenItemPayload()

    /**
     * Both deeplink fields are nullable, so readers must handle their absence.
     */
    data class ExternalUrlItem(
        val url: String,
        val deeplinkData: String?,
        val deeplinkType: String?,
    ) : OpenItemPayload()

    data class VideoItem(
        val slug: String,
        val url: String,
    ) : OpenItemPayload()

    data class CardItem(
        val slug: String,
        val url: String,
        val isHighlight: Boolean,
    ) : OpenItemPayload()

    /**
     * Holds no data, so one shared instance serves every use.
     */
    object UnrecognizedItem : OpenItemPayload()
}
