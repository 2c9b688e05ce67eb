package discussion.contributions

import com.cydanix.discussions.data.Post
import session.SessionManager

class ModerationStateProvider(
    private val discussionSessionManager: SessionManager
) : app.discussions.navigation.ModerationStateProvider {
    /**
     * Read from the current session on every call, not cached.
     */
    override fun getModerationState(post: Post) = discussionSessionManager.discussionSession.getModerationState(post)
}
