/*
 * Builds the feed-item highlight message from a stored NotificationItem or from raw push data;
 * both paths feed one buildNotification. It requires requestId, message, slug and url and defaults
 * title and image to "". Content and like share the highlight intent, while dislike goes to the
 * dismiss service.
 */
package app.push.handlers

import android.content.Context
import app.inappmessage.ContentAction
import app.inappmessage.DislikeAction
import app.inappmessage.InAppMessage
import app.inappmessage.LikeAction
import launch.LaunchIntentFactory
import app.notification3.PushActionHandler
import app.notifications.model.NotificationItem
import com.midelin.app.push.dismiss.DismissNotificationService
import io.reactivex.Maybe

class FeedItemHighlightHandler(
    private val context: Context,
    private val homePushIntentFactory: LaunchIntentFactory,
) : PushActionHandler() {

    override fun createPayload(item: NotificationItem): Maybe<InAppMessage> {
        return buildNotification(
            requestId = item.id,
            title = item.title,
            message = item.message,
            slug = item.slug,
            url = item.url,
            imageUrl = item.imageUrl
        )
    }

    /**
     * Push keys differ from item fields: text becomes message and media becomes imageUrl.
     */
    override fun createPayloadFromData(data: Map<String, String>): Maybe<InAppMessage> {
        return buildNotification(
            requestId = data["requestId"],
            title = data["title"],
            message = data["text"],
            slug = data["slug"],
            url = data["url"],
            imageUrl = data["media"]
        )
    }

    override fun getActionName(): String = ACTION_NAME

    private fun buildNotification(
        requestId: String?,
        title: String?,
        message: String?,
        slug: String?,
        url: String?,
        imageUrl: String?
    ): Maybe<InAppMessage> {
        // If any of these four is missing, the result is Maybe.empty() and no intents are built; a
        // missing title or image only becomes "".
        if (requestId == null || message == null || slug == null || url == null) return Maybe.empty()
        val intent = homePushIntentFactory.highlightIntent(requestId, slug, url)
        // Keyed by requestId.hashCode(), the action name and url, so equal request ids share one
        // notification id.
        val dismissIntent = DismissNotificationService.createIntent(
            context,
            requestId.hashCode(),
            getActionName(),
            url
        )
        // Content and like get the same intent object, so both open the same highlight target.
        val supportedActions = listOf(
            ContentAction(listOf(intent)),
            LikeAction(listOf(intent)),
            DislikeAction(dismissIntent)
        )
        return Maybe.just(
            InAppMessage(
                requestId = requestId,
                action = getActionName(),
                message = message,
                url = url,
                title = title.orEmpty(),
                slug = slug,
                imageUrl = imageUrl.orEmpty(),
                supportedActions = supportedActions
            )
        )
    }

    companion object {
        private const val ACTION_NAME = "feed-item-highlight"
    }
}
