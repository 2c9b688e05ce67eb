package com.cydanix.discussions.listener

import android.content.Context
import com.cydanix.discussions.data.Badge
import com.cydanix.discussions.tracker.TrackingBundle

interface OnUserProfileClickedListener {
    /**
     * Opens the user's profile; a click on a mention in a post is tracked as such.
     */
    fun onUserProfileClicked(
        context: Context,
        trackingBundle: TrackingBundle,
        userId: String,
        username: String,
        avatarUrl: String?,
        discussionDomain: String,
        siteId: String,
        badge: Badge?,
        isFromMention: Boolean
    )
}
