package app.inappmessage

import android.content.Intent

/**
 * Started together as one back stack when the notification itself is tapped.
 */
data class ContentAction(val intents: List<Intent>) : SupportedAction()
