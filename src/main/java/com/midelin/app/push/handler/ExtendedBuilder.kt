/*
 * Extension helpers that fill a NotificationCompat.Builder from a push payload: avatar, title,
 * text style, and the tap and button actions. They are member extensions, so callers can only use
 * them inside this class's scope, for example within with(extendedBuilder). Activity actions use
 * PendingIntent.getActivities over the action's intent list, while the dislike action targets a
 * service. Every action's pending intent is immutable and replaces any earlier one with the same
 * request code.
 */
package com.midelin.app.push.handler

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import androidx.core.app.NotificationCompat

import com.midelin.app.R
import com.midelin.app.push.emoji.Emoji
import com.midelin.app.push.handler.payload.Dislike
import com.midelin.app.push.handler.payload.Like
import com.midelin.app.push.handler.payload.NotificationPayload
import com.midelin.app.push.handler.payload.Open
import com.midelin.app.push.handler.payload.Reply
import com.midelin.app.push.handler.payload.Upvote
import com.midelin.app.push.tracking.LikePayload
import com.midelin.app.push.tracking.LikePayloadHandler
import com.midelin.core.qualifier.ForApplication
import com.cydanix.commons.extensions.or

import javax.inject.Inject

open class ExtendedBuilder @Inject constructor(
    @ForApplication val context: Context,
    private val likePayloadHandler: LikePayloadHandler
) {

    /**
     * Leaves the large icon unchanged when avatar is null.
     */
    fun NotificationCompat.Builder.setAvatar(
        avatar: Bitmap?
    ): NotificationCompat.Builder {
        avatar?.let {
            setLargeIcon(it)
        }
        return this
    }

    /**
     * Falls back to the app name string through the commons or extension when title is missing.
     */
    fun NotificationCompat.Builder.setOptionalTitle(
        title: String?
    ): NotificationCompat.Builder {
        return apply {
            setContentTitle(title.or(context.getString(R.string.app_name)))
        }
    }

    /**
     * A bitmap gives a big-picture style with the message as its summary. Without a bitmap, the
     * message is shown as expandable big text. Both branches return the builder, because setStyle
     * returns it.
     */
    fun NotificationCompat.Builder.setNotificationStyle(
        bitmap: Bitmap?,
        message: String
    ): NotificationCompat.Builder {
        return bitmap?.let {
            setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(it)
                    .setSummaryText(message))
        } ?: setStyle(
            NotificationCompat.BigTextStyle()
                .bigText(message)
        )
    }

    /**
     * Folds over supportedActions in list order and passes the builder along. Each known action
     * type adds its tap intent or button, and any other type leaves the builder unchanged. For
     * example, the list [Open, Upvote] sets the content intent and then adds one button.
     */
    fun NotificationCompat.Builder.parseActions(
        pushId: Int,
        payload: NotificationPayload
    ): NotificationCompat.Builder {
        return payload.supportedActions.fold(this) { acc, next ->
            when (next) {
                is Open -> acc.setOpenAction(pushId, next)
                is Upvote -> acc.setUpvoteAction(pushId, next)
                is Reply -> acc.setReplyAction(pushId, next)
                is Like -> acc.setLikeAction(pushId, next, payload)
                is Dislike -> acc.setDislikeAction(pushId, next)
                else -> acc
            }
        }
    }

    /**
     * Sets the notification's tap target instead of adding a button, so a later Open action
     * replaces an earlier one.
     */
    private fun NotificationCompat.Builder.setOpenAction(
        pushId: Int,
        action: Open
    ): NotificationCompat.Builder {
        setContentIntent(
            getPendingIntentForActivities(
                action.getActionId(pushId),
                action.intents,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        return this
    }

    private fun NotificationCompat.Builder.setUpvoteAction(
        pushId: Int,
        action: Upvote
    ): NotificationCompat.Builder {
        // Icon 0 supplies no icon resource, so the button shows only its string label.
        addAction(
            0,
            context.getString(R.string.post_layout_upvote_button),
            getPendingIntentForActivities(
                action.getActionId(pushId),
                action.intents,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        return this
    }

    private fun NotificationCompat.Builder.setReplyAction(
        pushId: Int,
        action: Reply
    ): NotificationCompat.Builder {
        addAction(
            0,
            context.getString(R.string.post_layout_reply_button),
            getPendingIntentForActivities(
                action.getActionId(pushId),
                action.intents,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        return this
    }

    private fun NotificationCompat.Builder.setLikeAction(
        pushId: Int,
        action: Like,
        payload: NotificationPayload
    ): NotificationCompat.Builder {
        // Pairs each of the action's intents with this push's id, action and URL in
        // LikePayloadHandler before the button is built.
        val likePayload = LikePayload(pushId, payload.action, payload.url)
        action.intents.forEach {
            likePayloadHandler.addPayload(likePayload, it)
        }
        addAction(
            0,
            context.getString(R.string.push_action_like, Emoji.THUMBS_UP),
            getPendingIntentForActivities(
                action.getActionId(pushId),
                action.intents,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        return this
    }

    /**
     * Unlike the other actions, it uses a single intent and starts a service rather than an
     * activity stack.
     */
    private fun NotificationCompat.Builder.setDislikeAction(
        pushId: Int,
        action: Dislike
    ): NotificationCompat.Builder {
        addAction(
            0,
            context.getString(R.string.push_action_dislike, Emoji.THUMBS_DOWN),
            getPendingIntentForService(
                action.getActionId(pushId),
                action.intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        return this
    }

    /**
     * The flag defaults to FLAG_IMMUTABLE, but every caller here passes its own flags.
     */
    private fun getPendingIntentForService(requestCode: Int, intent: Intent, flag: Int = PendingIntent.FLAG_IMMUTABLE): PendingIntent {
        return PendingIntent.getService(context, requestCode, intent, flag)
    }

    /**
     * getActivities launches the intents as a back stack, with the last intent in the list in
     * front.
     */
    private fun getPendingIntentForActivities(requestCode: Int, intents: List<Intent>, flag: Int = PendingIntent.FLAG_IMMUTABLE): PendingIntent {
        return PendingIntent.getActivities(context, requestCode, intents.toTypedArray(), flag)
    }
}
