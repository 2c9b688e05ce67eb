/*
 * Builds the home push message from a stored NotificationItem or raw push data through one
 * buildNotification. Only requestId and message are required. Content and like open the home
 * intent, and dislike posts to the dismiss service.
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

class HomePushHandler(
    private val context: Context,
    private val homePushIntentFactory: LaunchIntentFactory,
) : PushActionHandler() {

    override fun createPayload(item: NotificationItem): Maybe<InAppMessage> {
        return buildNotification(
            requestId = item.id,
            title = item.title,
            message = item.message,
            url = item.url,
            imageUrl = item.imageUrl
        )
    }

    override fun createPayloadFromData(data: Map<String, String>): Maybe<InAppMessage> {
        // The body comes from text and the image from media; slug is never read here.
        return buildNotification(
            requestId = data["requestId"],
            title = data["title"],
            message = data["text"],
            url = data["url"],
            imageUrl = data["media"]
        )
    }

    override fun getActionName(): String = ACTION_NAME

    private fun buildNotification(
        requestId: String?,
        title: String?,
        message: String?,
        url: String?,
        imageUrl: String?
    ): Maybe<InAppMessage> {
        // Unlike the feed handlers, url may be absent and no slug is needed.
        if (requestId == null || message == null) return Maybe.empty()
        // A missing url becomes "" for both the dismiss intent and the message url.
        val safeUrl = url.orEmpty()
        // The home intent depends on requestId alone, so url and image never change where the tap
        // leads.
        val intent = homePushIntentFactory.homeIntent(requestId)
        val dismissIntent = DismissNotificationService.createIntent(
            context,
            requestId.hashCode(),
            getActionName(),
            safeUrl
        )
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
                url = safeUrl,
                title = title.orEmpty(),
                imageUrl = imageUrl.orEmpty(),
                supportedActions = supportedActions
            )
        )
    }

    companion object {
        private const val ACTION_NAME = "home"
    }
}
