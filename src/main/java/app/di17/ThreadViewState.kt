/*
 * Mutable state holder for a thread screen, with empty or false defaults for its plain fields.
 */
package app.di17

import viewmodel.BlockViewModel
import interests2.Discussion
import app.profile.ProfilePayload
import engagement.PostEngagementTracker

class ThreadViewState {
    var isCurrentUser = false
    /**
     * The lateinit fields throw if read before they are assigned, so the owner must set them
     * before use.
     */
    lateinit var fragment: RecentActivityFragment
    var discussions: List<Discussion> = listOf()
    var profilePayload: ProfilePayload? = null
    var userId = ""
    lateinit var blockViewModel: BlockViewModel
    lateinit var postEngagementTracker: PostEngagementTracker
}
