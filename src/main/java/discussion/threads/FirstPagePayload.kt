package discussion.threads

import app.ui.extensions.empty

/**
 * scrollToPostId is optional; when omitted it takes String.empty.
 */
data class FirstPagePayload(
    val categoryIds: List<String>,
    val scrollToPostId: String = String.empty
)
