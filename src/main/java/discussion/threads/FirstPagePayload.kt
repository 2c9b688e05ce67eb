package discussion.threads

import app.ui.extensions.getEmpty

/**
 * scrollToPostId is optional; when omitted it takes String.getEmpty().
 */
data class FirstPagePayload(
    val categoryIds: List<String>,
    val scrollToPostId: String = String.getEmpty()
)
