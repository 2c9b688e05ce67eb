/*
 * Declares a single lookup from a post to its ModerationController moderation status.
 */
package app.discussions.navigation

import app.moderation.ModerationController
import com.cydanix.discussions.data.Post

interface ModerationStateProvider {
    fun getModerationState(post: Post): ModerationController.ModerationStatus
}
