package app.inappmessage

import android.content.Intent

/**
 * Opens the reply screen for the post the message is about.
 */
data class ReplyAction(val intents: List<Intent>) : SupportedAction()
