package app.inappmessage

import android.content.Intent

/**
 * Started together as one back stack when the notification's like entry is tapped.
 */
data class LikeAction(val intents: List<Intent>) : SupportedAction()
