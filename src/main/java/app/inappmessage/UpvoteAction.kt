package app.inappmessage

import android.content.Intent

/**
 * Started together as one back stack when the notification's upvote entry is tapped.
 */
data class UpvoteAction(val intents: List<Intent>) : SupportedAction()
