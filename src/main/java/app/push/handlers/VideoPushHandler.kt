/*
 * Builds "video" in-app messages from a NotificationItem or a push data map. Each message has a
 * launch intent for the video and a dismiss intent. There is no interest lookup, so the result is
 * either available at once or Maybe.never when a required field is absent.
 */
package app.push.handlers

import android.content.Context
import app.inappmessage.ContentAction
import app.inappmessage.DislikeAction
import app.inappmessage.InAppMessage
import app.inappmessage.LikeAction
import app.notification3.PushActionHandler
import app.notifications.model.NotificationItem
import com.midelin.app.push.dismiss.DismissNotificationService
import io.reactivex.Maybe
import launch.LaunchIntentFactory

class VideoPushHandler(
    private val context: Context,
    private val homePushIntentFactory: LaunchIntentFactory
) : PushActionHandler() {

    override fun getActionName() = "video"

    private fun buildNotification(
        requestId: String?, title: String?, message: String?,
        slug: String?, url: String?, imageUrl: String?
    ): Maybe<InAppMessage> =
        when {
            // requestId, message, slug and url are all required here, while title and imageUrl
            // fall back to empty strings. Maybe.never emits nothing and never completes.
            requestId == null || message == null || slug == null || url == null -> Maybe.never()
            else -> {
                // The content and like actions share this one launch intent. The dislike action
                // uses the dismiss intent, keyed by requestId.hashCode().
                val launchIntent = homePushIntentFactory.videoIntent(requestId, slug, url)
                val dismissIntent = DismissNotificationService.createIntent(
                    context, requestId.hashCode(), getActionName(), url
                )
                Maybe.just(
                    InAppMessage(
                        requestId = requestId,
                        action = getActionName(),
                        message = message,
                        url = url,
                        title = title.orEmpty(),
                        slug = slug,
                        imageUrl = imageUrl.orEmpty(),
                        supportedActions = listOf(
                            ContentAction(listOf(launchIntent)),
                            LikeAction(listOf(launchIntent)),
                            DislikeAction(dismissIntent)
                        )
                    )
                )
            }
        }

    override fun createPayload(item: NotificationItem): Maybe<InAppMessage> =
        buildNotification(
            item.id, item.title, item.message, item.slug, item.url, item.imageUrl
        )

    /**
     * Reads the same keys as the topic handler: "text" for the message and "media" for the image.
     */
    override fun createPayloadFromData(data: Map<String, String>): Maybe<InAppMessage> =
        buildNotification(
            data["requestId"],
            data["title"],
            data["text"],
            data["slug"],
            data["url"],
            data["media"]
        )
}
