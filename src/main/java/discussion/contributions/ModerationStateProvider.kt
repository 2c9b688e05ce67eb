package discussion.contributions

import app.moderation.ModerationController
import com.cydanix.discussions.data.Post

class ModerationStateProvider(
    private val moderationController: ModerationController
) : app.discussions.navigation.ModerationStateProvider {
    /**
     * Asked of the moderation controller on every call, not cached here.
     */
    override fun getModerationState(post: Post) = moderationController.getStateFor(post)
}
