/*
 * Builds notification content from an InAppMessage through extensions on
 * NotificationCompat.Builder: a title with an app-name fallback, an optional avatar, a picture or
 * text style, a tap intent and action buttons. Each extension returns the same builder, so the
 * calls chain. addActions sends each supported action to one private adder, which wraps that
 * action's intents in a PendingIntent. The request code comes from the action's applyOffset of the
 * push id. The extensions are members, so callers use them inside this class's scope.
 */
package app.notification3

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import app.inappmessage.ContentAction
import app.inappmessage.DislikeAction
import app.inappmessage.LikeAction
import app.inappmessage.InAppMessage
import app.inappmessage.ReplyAction
import app.inappmessage.UpvoteAction
import app.like.LikeNotificationHandler
import app.like.LikePayload
import app.ui.extensions.orElse
import com.midelin.app.R

open class NotificationComposer(
    private val context: Context,
    private val likePayloadHandler: LikeNotificationHandler
) {

    /**
     * getActivities starts the intents as one task stack, with the last intent on top; the list
     * becomes an array because the platform call takes one.
     */
    private fun buildActivitiesIntent(actionId: Int, intents: List<Intent>, flag: Int): PendingIntent {
        return PendingIntent.getActivities(context, actionId, intents.toTypedArray(), flag)
    }

    private fun buildServiceIntent(actionId: Int, intent: Intent, flag: Int): PendingIntent {
        return PendingIntent.getService(context, actionId, intent, flag)
    }

    /**
     * Dislike is the only action delivered to a service through getService rather than started as
     * activities.
     */
    private fun NotificationCompat.Builder.addDislikeAction(pushId: Int, action: DislikeAction): NotificationCompat.Builder {
        // With FLAG_UPDATE_CURRENT, a matching PendingIntent from an earlier push is reused but
        // takes this intent's extras; FLAG_IMMUTABLE stops the receiver from filling in the
        // intent.
        addAction(0,
            context.getString(R.string.push_action_dislike, "\uD83D\uDC4E"),
            buildServiceIntent(action.applyOffset(pushId), action.intent, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
        )
        return this
    }

    /**
     * Each like intent is given the push id, action and url through likePayloadHandler before the
     * intents are wrapped, because the PendingIntent is built from them at that point.
     */
    private fun NotificationCompat.Builder.addLikeAction(pushId: Int, action: LikeAction, payload: InAppMessage): NotificationCompat.Builder {
        val likePayload = LikePayload(pushId, payload.action, payload.url)
        action.intents.forEach { likeIntent ->
            likePayloadHandler.attachPayload(likePayload, likeIntent)
        }

        addAction(0,
            context.getString(R.string.push_action_like, "\uD83D\uDC4D"),
            buildActivitiesIntent(action.applyOffset(pushId), action.intents, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
        )
        return this
    }

    /**
     * setContentIntent keeps only the last value, so if the payload lists several content actions,
     * the last one handles the tap.
     */
    private fun NotificationCompat.Builder.addContentIntent(pushId: Int, action: ContentAction): NotificationCompat.Builder {
        setContentIntent(
            buildActivitiesIntent(action.applyOffset(pushId), action.intents, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
        )
        return this
    }

    private fun NotificationCompat.Builder.addReplyAction(pushId: Int, action: ReplyAction): NotificationCompat.Builder {
        addAction(0,
            context.getString(R.string.post_layout_reply_button),
            buildActivitiesIntent(action.applyOffset(pushId), action.intents, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
        )
        return this
    }

    private fun NotificationCompat.Builder.addUpvoteAction(pushId: Int, action: UpvoteAction): NotificationCompat.Builder {
        addAction(0,
            context.getString(R.string.post_layout_upvote_button),
            buildActivitiesIntent(action.applyOffset(pushId), action.intents, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
        )
        return this
    }

    /**
     * Actions are added in the order supportedActions lists them, so the buttons appear in that
     * order; an action of a type not named here adds nothing. Only the like adder needs the whole
     * payload.
     */
    fun NotificationCompat.Builder.addActions(pushId: Int, payload: InAppMessage): NotificationCompat.Builder {
        payload.supportedActions.forEach { action ->
            when (action) {
                is ContentAction -> addContentIntent(pushId, action)
                is UpvoteAction -> addUpvoteAction(pushId, action)
                is ReplyAction -> addReplyAction(pushId, action)
                is LikeAction -> addLikeAction(pushId, action, payload)
                is DislikeAction -> addDislikeAction(pushId, action)
            }
        }
        return this
    }

    /**
     * A null avatar leaves any large icon that is already set untouched.
     */
    fun NotificationCompat.Builder.setAvatar(avatar: Bitmap?): NotificationCompat.Builder {
        avatar?.apply { setLargeIcon(this) }
        return this
    }

    /**
     * With a bitmap, the expanded view shows the picture and the message becomes its summary;
     * without one, it shows the full message as text.
     */
    fun NotificationCompat.Builder.applyStyle(bitmap: Bitmap?, message: String): NotificationCompat.Builder {
        return if (bitmap != null) {
            setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(message)
            )
        } else {
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }
    }

    /**
     * The content title is title.orElse(appName), with the app's name string as the alternative.
     */
    fun NotificationCompat.Builder.setTitle(title: String?): NotificationCompat.Builder {
        val appName = context.getString(R.string.app_name)
        setContentTitle(title.orElse(appName))
        return this
    }
}
