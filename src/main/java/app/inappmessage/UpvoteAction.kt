package app.inappmessage

import android.content.Intent

/**
 * Up-votes the post the message is about.
 */
data class UpvoteAction(val intents: List<Intent>) : SupportedAction()
