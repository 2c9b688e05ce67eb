/*
 * Builds a "feed-item-highlight" NotificationPayload from either raw push data or a stored
 * NotificationItem, both routed to one private builder. The builder requires a request id,
 * message, slug and URL. It makes one highlight intent that serves both Open and Like, plus a
 * dismiss intent for Dislike.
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

class FeedHighlightAction(private val context: Context, private val homePushIntentFactory: HomePushIntentFactory) : PushActionHandler() {

    /**
     * Push keys: the message comes from "text", the slug from "slug" and the image from "media".
     */
    override fun createNotificationPayload(data: Map<String, String>) = createNotificationPayload(
            requestId = data["requestId"],
            title = data["title"],
            message = data["text"],
            slug = data["slug"],
            url = data["url"],
            imageUrl = data["media"])

    override fun createNotificationPayload(item: NotificationItem) = createNotificationPayload(
            requestId = item.id,
            title = item.title,
            message = item.message,
            slug = item.slug,
            url = item.url,
            imageUrl = item.imageUrl)

    /**
     * A null among the four required fields returns Maybe.never(), so nothing is emitted; a null
     * title or image becomes an empty string.
     */
    private fun createNotificationPayload(requestId: String?, title: String?, message: String?, slug: String?, url: String?, imageUrl: String?): Maybe<NotificationPayload> {
        requestId ?: return Maybe.never()
        message ?: return Maybe.never()
        slug ?: return Maybe.never()
        url ?: return Maybe.never()

        val intent = homePushIntentFactory.feedItemHighlightIntent(
                notificationId = requestId,
                itemSlug = slug,
                itemUrl = url)
        // The int notification id is requestId.hashCode(), so the same request id always gives the
        // same id, though two different ids can hash alike.
        val dismissIntent = DismissNotificationService.createIntent(context, requestId.hashCode(), getAction(), url)
        return Maybe.just(NotificationPayload(requestId = requestId,
                action = getAction(),
                message = message,
                url = url,
                title = title ?: "",
                mediaImage = imageUrl.nullToEmpty(),
                slug = slug,
                supportedActions = listOf(Open(listOf(intent)), Like(listOf(intent)), Dislike(dismissIntent))))
    }

    /**
     * Tags the payload and the dismiss intent with this handler's action.
     */
    override fun getAction(): String = "feed-item-highlight"
}
