/*
 * Turns a video push, from a raw key/value map or a NotificationItem, into a NotificationPayload
 * with open, like and dislike intents. Both overloads feed one private builder that requires
 * requestId, message, slug and url, builds the intents, and emits the payload at once. No sign-in
 * check or interest lookup happens here.
 */
package com.midelin.app.push.handler.action

import android.content.Context
import com.midelin.app.home.intent.HomePushIntentFactory
import com.midelin.app.push.data.NotificationItem
import com.midelin.app.push.dismiss.DismissNotificationService
import com.midelin.app.push.handler.PushActionHandler
import com.midelin.app.push.handler.payload.Dislike
import com.midelin.app.push.handler.payload.Like
import com.midelin.app.push.handler.payload.NotificationPayload
import com.midelin.app.push.handler.payload.Open
import com.cydanix.commons.extensions.nullToEmpty
import io.reactivex.Maybe

class VideoAction(
    private val context: Context,
    private val homePushIntentFactory: HomePushIntentFactory
) : PushActionHandler() {

    override val action: String get() = "video"

    override fun createNotificationPayload(data: Map<String, String>) =
        createNotificationPayload(
            requestId = data[NotificationPayload.REQUEST_ID_KEY],
            title = data[NotificationPayload.TITLE_KEY],
            message = data[NotificationPayload.MESSAGE_KEY],
            slug = data["slug"],
            url = data["url"],
            requestIconUrl = data["media"]
        )

    /**
     * Items pass no interestId, so the payload keeps its default interestId.
     */
    override fun createNotificationPayload(item: NotificationItem) =
        createNotificationPayload(
            requestId = item.id,
            title = item.title,
            message = item.message,
            slug = item.slug,
            url = item.url,
            requestIconUrl = item.imageUrl
        )

    private fun createNotificationPayload(
        requestId: String?,
        title: String?,
        message: String?,
        slug: String?,
        url: String?,
        requestIconUrl: String?
    ): Maybe<NotificationPayload> {
        // Any missing required field, url included, returns Maybe.never(), so the subscriber gets
        // neither a payload nor completion.
        requestId ?: return Maybe.never()
        message ?: return Maybe.never()
        slug ?: return Maybe.never()
        url ?: return Maybe.never()
        // One open intent backs both the Open and Like actions.
        val openIntent = homePushIntentFactory.openVideoIntent(requestId, slug, url)

        // requestId.hashCode() yields the same cancel id for the same request.
        val dislikeIntent = DismissNotificationService.createIntent(
            context = context,
            cancelId = requestId.hashCode(),
            notificationType = action,
            openUrl = url
        )
        // Emits synchronously once every required field is present.
        return Maybe.just(
            NotificationPayload(
                requestId = requestId,
                action = action,
                message = message,
                slug = slug,
                url = url,
                title = title.nullToEmpty(),
                imageUrl = requestIconUrl.nullToEmpty(),
                supportedActions = listOf(
                    Open(listOf(openIntent)),
                    Like(listOf(openIntent)),
                    Dislike(dislikeIntent)
                )
            )
        )
    }
}
