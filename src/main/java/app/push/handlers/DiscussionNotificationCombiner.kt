package app.push.handlers

import android.content.Intent
import app.inappmessage.InAppMessage
import io.reactivex.functions.BiFunction

/**
 * Joins the reply author's avatar and the community's name, once both lookups are done, with the
 * push's intents and texts into the discussion notification.
 */
class DiscussionNotificationCombiner(
    private val handler: DiscussionPushHandler,
    private val contentIntent: Intent,
    private val upvoteIntent: Intent,
    private val replyIntent: Intent,
    private val requestId: String,
    private val message: String,
    private val url: String,
    private val title: String,
) : BiFunction<String, String, InAppMessage> {

    override fun apply(avatarUrl: String, pushTitle: String): InAppMessage =
        DiscussionPushHandler.createNotification(
            handler, contentIntent, upvoteIntent, replyIntent, requestId, message, url, title, avatarUrl, pushTitle
        )
}
