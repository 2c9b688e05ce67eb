package app.inappmessage

import android.content.Intent

/**
 * Opens the content the message is about; handlers pass a list holding one intent.
 */
data class ContentAction(val intents: List<Intent>) : SupportedAction()
