package discussion.threads

import app.ui.extensions.empty

/**
 * scrollToPostId is optional; when omitted it takes String.empty.
 */
data class ReloadOptions(
    val hideList: Boolean,
    val scrollToPostId: String = String.empty
)
