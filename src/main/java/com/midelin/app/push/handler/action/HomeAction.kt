/*
 * Builds a "home" NotificationPayload from push data or a stored item. Only a request id and
 * message are required here, and a missing URL becomes an empty string. One home intent backs both
 * Open and Like, and a dismiss intent backs Dislike.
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
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.nullToEmpty

import io.reactivex.Maybe

class HomeAction(
    private val context: Context,
    private val homePushIntentFactory: HomePushIntentFactory
) : PushActionHandler() {

    /**
     * The image is read under the companion MEDIA_KEY; the message is read from "text".
     */
    override fun createNotificationPayload(data: Map<String, String>) =
        createNotificationPayload(
            requestId = data["requestId"],
            title = data["title"],
            message = data["text"],
            url = data["url"],
            imageUrl = data[MEDIA_KEY]
        )

    override fun createNotificationPayload(item: NotificationItem) =
        createNotificationPayload(
            requestId = item.id,
            title = item.title,
            message = item.message,
            url = item.url,
            imageUrl = item.imageUrl
        )

    private fun createNotificationPayload(
        requestId: String?,
        title: String?,
        message: String?,
        url: String?,
        imageUrl: String?
    ): Maybe<NotificationPayload> {
        // With a null request id or message the result is Maybe.never(), and nothing is emitted.
        requestId ?: return Maybe.never()
        message ?: return Maybe.never()
        // A missing URL is replaced with an empty string, so the dismiss intent and the payload
        // always get a non-null url; the home intent is built from the request id alone.
        val homeUrl = url ?: String.EMPTY
        val homeIntent = homePushIntentFactory.homeIntent(notificationId = requestId)

        // The notification id is requestId.hashCode(), so the same request id always maps to the
        // same int.
        val dismissIntent =
            DismissNotificationService.createIntent(
                context = context,
                notificationId = requestId.hashCode(),
                actionType = getAction(),
                url = homeUrl
            )

        return Maybe.just(
            NotificationPayload(
                requestId = requestId,
                action = getAction(),
                message = message,
                url = homeUrl,
                title = title ?: "",
                mediaImage = imageUrl.nullToEmpty(),
                supportedActions = listOf(
                    Open(listOf(homeIntent)),
                    Like(listOf(homeIntent)),
                    Dislike(dismissIntent)
                )
            )
        )
    }

    /**
     * Tags the payload and the dismiss intent with this handler's action.
     */
    override fun getAction(): String = "home"

    companion object {
        const val MEDIA_KEY = "media"
    }
}
