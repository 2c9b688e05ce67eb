package app.inappmessage

import android.content.Intent

/**
 * Started together as one back stack when the notification's reply entry is tapped.
 */
data class ReplyAction(val intents: List<Intent>) : SupportedAction()
