package discussion.threads

import app.ui.extensions.getEmpty

/**
 * scrollToPostId is optional; when omitted it takes String.getEmpty().
 */
data class ReloadOptions(
    val hideList: Boolean,
    val scrollToPostId: String = String.getEmpty()
)
