/*
 * Answers moderation-state queries for posts on the profile by delegating each call to the session
 * manager's moderation state manager; it keeps no state of its own.
 */
package com.midelin.app.profile.activity.domain

import com.cydanix.discussions.data.Post
import com.cydanix.discussions.helper.ModerationStateManager
import com.cydanix.discussions.listener.ModerationStateProvider
import com.cydanix.discussions.session.DiscussionSessionManager
import javax.inject.Inject

class ProfileModerationStateProvider @Inject constructor(
    private val discussionSessionManager: DiscussionSessionManager
) : ModerationStateProvider {

    override fun getModerationState(post: Post): ModerationStateManager.ModerationState {
        return discussionSessionManager.moderationStateManager().getModerationState(post)
    }
}
