package app.inappmessage

import android.content.Intent

/**
 * Dislikes the content; carries a single intent, while the others carry lists.
 */
data class DislikeAction(val intent: Intent) : SupportedAction()
