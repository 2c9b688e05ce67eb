/*
 * Opens a user's profile from a discussion. When the tap came from a mention, a mention-click
 * tracking event is recorded first. The profile payload carries the site id and the discussion
 * domain.
 */
package com.midelin.app.di.action

import android.content.Context

import com.midelin.app.profile.ProfileActivity
import com.midelin.app.profile.ProfilePayload
import com.cydanix.discussions.data.Badge
import com.cydanix.discussions.listener.OnUserProfileClickedListener
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import com.cydanix.discussions.tracker.TrackingBundle

class OnUserProfileClickedHandler: OnUserProfileClickedListener {

    override fun onUserProfileClicked(
            context: Context,
            trackingBundle: TrackingBundle,
            userId: String,
            username: String,
            avatarUrl: String?,
            discussionDomain: String,
            siteId: String,
            badge: Badge?,
            isFromMention: Boolean
    ) {
        if (isFromMention) {
            // Before the mention click is tracked, the bundle is prefixed with its own screen
            // name.
            val prefixedTrackingBundle = trackingBundle.addPrefix(trackingBundle.context.screen)
            DiscussionsTrackerUtil.clickMention(prefixedTrackingBundle)
        }

        val payload = ProfilePayload(
                siteId = siteId,
                discussionDomain = discussionDomain
        )
        context.startActivity(
            ProfileActivity.getIntent(
                context, userId, payload,
                mentionSource = if (isFromMention) 1 else null
            )
        )
    }
}
