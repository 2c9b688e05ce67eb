package app.inappmessage

import android.content.Intent

/**
 * Likes the content from the notification.
 */
data class LikeAction(val intents: List<Intent>) : SupportedAction()
