package app.di17

import viewmodel.BlockViewModel
import interests2.Discussion
import app.profile.ProfilePayload
import engagement.PostEngagementTracker

/**
 * Mutable state holder for the thread screen. Reading a lateinit field before it is assigned
 * throws.
 */
class ThreadViewState {
    var ready = false
    lateinit var fragment: RecentActivityFragment
    var items: List<Discussion> = listOf()
    var currentUser: ProfilePayload? = null
    var threadTitle = ""
    lateinit var blockViewModel: BlockViewModel
    lateinit var postEngagementTracker: PostEngagementTracker
}
